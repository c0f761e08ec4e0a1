// Replacement server for the app's backend (a local stand-in, not the real backend).
//
// PaymentProcessor is a BILLING STAND-IN: there is no real payment provider behind it, and it always
// answers "unpaid". Card binding pages it hands out report failure, debt payments and subscription
// purchases are declined. It has no switch to make anything paid.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PaymentProcessor {

    /** Result of a charge attempt. */
    public static final class Charge {
        public final boolean paid;
        public final String errorReason;
        public final String message;

        public Charge(boolean paid, String errorReason, String message) {
            this.paid = paid;
            this.errorReason = errorReason;
            this.message = message;
        }
    }

    /** A started card binding: reference -> user id. */
    private final Map<String, String> sessions = new LinkedHashMap<>();

    /** Starts a card binding session and returns its reference; the page is at payment/page/{ref}. */
    public synchronized String startCardBinding(String userId) {
        String ref = UUID.randomUUID().toString();
        sessions.put(ref, userId);
        return ref;
    }

    /**
     * Card data bound by a finished session, or null while it is unpaid. This stand-in never
     * completes a binding, so it is always null.
     */
    public synchronized BoundCard boundCard(String reference, String userId) {
        return null;
    }

    /** Charges a card; the stand-in always declines. */
    public Charge charge(String userId, String cardId, double amount, String purpose) {
        return new Charge(false, "PaymentError", "Платёж не проведён: платёжный сервис недоступен");
    }

    /** HTML for the card page: it always reports failure. */
    public String cardPage(String reference) {
        boolean known;
        synchronized (this) { known = sessions.containsKey(reference); }
        String text = known ? "Не удалось привязать карту. Платёж не проведён." : "Сессия оплаты не найдена.";
        return "<!doctype html><html><head><meta charset=\"utf-8\"><title>Оплата</title></head><body>"
                + "<h3>" + text + "</h3><p><a href=\"/payment/fail?reference=" + reference + "\">Вернуться</a></p>"
                + "</body></html>";
    }

    /** Card data a processor hands back after a successful binding. */
    public static final class BoundCard {
        public final String cardId;
        public final String pan;

        public BoundCard(String cardId, String pan) {
            this.cardId = cardId;
            this.pan = pan;
        }
    }
}
