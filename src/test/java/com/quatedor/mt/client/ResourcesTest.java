/*
 * Runs under Robolectric with a plain Application and an AppCompatActivity themed with the app's
 * light theme, so layouts are inflated through the app's resources. One test checks a single
 * binding against its layout ids, view classes, strings and theme colour. The other finds every
 * binding source file, skips those the pom excludes, inflates each one by reflection and reports
 * all failures together.
 */
package com.quatedor.mt.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.quatedor.mt.client.databinding.AuthEnterPhoneBinding;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The linked resources (tools/build_res.sh) under the app theme: view bindings inflate their layouts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
  /**
   * Serves three roles: a directory under src/main/java, a class name prefix once slashes become
   * dots, and part of the pom's exclude entries.
   */
  private static final String BINDINGS = "com/quatedor/mt/client/databinding/";

  private static AppCompatActivity activity() {
    ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
    // The theme is set before create, so the inflation and attribute lookups below run under it.
    c.get().setTheme(R.style.Theme_PassengerApp_Light);
    return c.create().get();
  }

  @Test
  public void bindingUnderAppThemeHasMaterialViewsByCommittedIds() {
    AppCompatActivity a = activity();
    AuthEnterPhoneBinding b = AuthEnterPhoneBinding.inflate(a.getLayoutInflater());
    View phone = b.getRoot().findViewById(R.id.phone_input_layout);
    // Same instance, not just an equal view: the binding field is the view the layout put under
    // that id.
    assertSame(b.phoneInputLayout, phone);
    assertTrue(phone instanceof TextInputLayout);
    assertTrue("Button under a MaterialComponents theme", b.getCode instanceof MaterialButton);
    assertEquals("user_phone", a.getResources().getResourceEntryName(R.id.user_phone));
    assertEquals(a.getString(R.string.get_code), b.getCode.getText().toString());
    TypedValue v = new TypedValue();
    // With resolveRefs true, the attribute is followed to its final value, so data holds the
    // colour itself and can be compared with the colour resource.
    a.getTheme().resolveAttribute(com.google.android.material.R.attr.colorPrimary, v, true);
    assertEquals(a.getColor(R.color.color_primary), v.data);
  }

  @Test
  public void everyBindingInTheBuildInflatesItsLayout() throws Exception {
    // Read relative to the working directory, so the test expects to run from the module root,
    // where pom.xml and src sit.
    String pom = new String(Files.readAllBytes(Paths.get("pom.xml")));
    AppCompatActivity a = activity();
    LayoutInflater inflater = a.getLayoutInflater();
    List<String> failed = new ArrayList<>();
    int inflated = 0;
    for (String f : new File("src/main/java/" + BINDINGS).list()) {
      // Matches only the exact exclude entry, so a file the pom leaves out by a wider pattern is
      // still loaded.
      if (pom.contains("<exclude name=\"" + BINDINGS + f + "\"/>")) continue; // left out of the build
      // For example, AuthEnterPhoneBinding.java becomes
      // com.quatedor.mt.client.databinding.AuthEnterPhoneBinding. This sits outside the try, so a
      // file naming no loadable class ends the test at once instead of joining the failure list.
      Class<?> c = Class.forName((BINDINGS + f.replace(".java", "")).replace('/', '.'));
      try {
        FrameLayout parent = new FrameLayout(a);
        ViewBinding b;
        try {
          Method m = c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
          b = (ViewBinding) m.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException merge) {
          // A binding without the three-argument inflate is tried with the two-argument one, which
          // takes a parent and no attach flag.
          b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class)
              .invoke(null, inflater, parent);
        }
        assertTrue(b.getRoot() != null);
        inflated++;
      } catch (Exception | AssertionError e) {
        // Reflection wraps a thrown exception in InvocationTargetException, so the cause is
        // reported when there is one.
        Throwable t = e.getCause() != null ? e.getCause() : e;
        failed.add(f + ": " + t);
      }
    }
    assertEquals("bindings failing to inflate", new ArrayList<String>(), failed);
    // The count guards against a pass with nothing checked, such as an empty directory or every
    // file excluded.
    assertTrue("bindings inflated: " + inflated, inflated > 100);
  }
}
