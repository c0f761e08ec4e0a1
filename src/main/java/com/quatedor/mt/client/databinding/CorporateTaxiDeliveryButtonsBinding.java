/*
 * Binds the corporate_taxi_delivery_buttons layout to typed references. inflate builds the tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up two cards and four
 * text views by id and keeps them with the root in one immutable holder. The same bind path serves
 * an already inflated tree, and any missing view ends in an exception naming its id, so no field
 * is left null.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class CorporateTaxiDeliveryButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView corpCargoCard;

  @NonNull
  public final CardView corpTaxiCard;

  @NonNull
  public final TextView tvCorpDeliveryFirstPart;

  @NonNull
  public final TextView tvCorpDeliverySecondPart;

  @NonNull
  public final TextView tvCorpTaxiFirstPart;

  @NonNull
  public final TextView tvCorpTaxiSecondPart;

  private CorporateTaxiDeliveryButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView corpCargoCard, @NonNull CardView corpTaxiCard,
      @NonNull TextView tvCorpDeliveryFirstPart, @NonNull TextView tvCorpDeliverySecondPart,
      @NonNull TextView tvCorpTaxiFirstPart, @NonNull TextView tvCorpTaxiSecondPart) {
    this.rootView = rootView;
    this.corpCargoCard = corpCargoCard;
    this.corpTaxiCard = corpTaxiCard;
    this.tvCorpDeliveryFirstPart = tvCorpDeliveryFirstPart;
    this.tvCorpDeliverySecondPart = tvCorpDeliverySecondPart;
    this.tvCorpTaxiFirstPart = tvCorpTaxiFirstPart;
    this.tvCorpTaxiSecondPart = tvCorpTaxiSecondPart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorporateTaxiDeliveryButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorporateTaxiDeliveryButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root rather than the parent, and the
    // parent only supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.corporate_taxi_delivery_buttons, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorporateTaxiDeliveryButtonsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each step stores its id before searching, and the first null breaks out with id still naming
    // that view, so later lookups are skipped; when all six are found, the method returns inside
    // the block.
    missingId: {
      id = R.id.corp_cargo_card;
      CardView corpCargoCard = ViewBindings.findChildViewById(rootView, id);
      if (corpCargoCard == null) {
        break missingId;
      }

      id = R.id.corp_taxi_card;
      CardView corpTaxiCard = ViewBindings.findChildViewById(rootView, id);
      if (corpTaxiCard == null) {
        break missingId;
      }

      id = R.id.tv_corp_delivery_first_part;
      TextView tvCorpDeliveryFirstPart = ViewBindings.findChildViewById(rootView, id);
      if (tvCorpDeliveryFirstPart == null) {
        break missingId;
      }

      id = R.id.tv_corp_delivery_second_part;
      TextView tvCorpDeliverySecondPart = ViewBindings.findChildViewById(rootView, id);
      if (tvCorpDeliverySecondPart == null) {
        break missingId;
      }

      id = R.id.tv_corp_taxi_first_part;
      TextView tvCorpTaxiFirstPart = ViewBindings.findChildViewById(rootView, id);
      if (tvCorpTaxiFirstPart == null) {
        break missingId;
      }

      id = R.id.tv_corp_taxi_second_part;
      TextView tvCorpTaxiSecondPart = ViewBindings.findChildViewById(rootView, id);
      if (tvCorpTaxiSecondPart == null) {
        break missingId;
      }

      return new CorporateTaxiDeliveryButtonsBinding((LinearLayout) rootView, corpCargoCard,
          corpTaxiCard, tvCorpDeliveryFirstPart, tvCorpDeliverySecondPart, tvCorpTaxiFirstPart,
          tvCorpTaxiSecondPart);
    }
    // getResourceName yields the full package:type/entry name, so a missing taxi card gives a
    // message ending in the name of corp_taxi_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
