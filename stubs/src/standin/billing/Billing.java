/*
 * Stand-in for the billing services behind the SDKs' pay calls (HuoUnion, JqGame and the QYTX
 * pay pages). No money moves: every pay call answers unpaid. Only test code may set paid.
 */
package standin.billing;

public class Billing {
    public static boolean paid = false;

    /** Answers "paid" or "unpaid" for an order. */
    public static String pay(String order) {
        String answer = paid ? "paid" : "unpaid";
        System.out.println("[billing] " + order + " -> " + answer);
        return answer;
    }
}
