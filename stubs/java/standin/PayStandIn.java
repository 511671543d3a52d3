// Stand-in for the membership payment (Alipay / WeChat Pay billing, which cannot be had here): it
// takes the payment request and always answers unpaid.
package standin;

import android.util.Log;

public final class PayStandIn {

    /** The answer this stand-in always gives. */
    public static final String UNPAID = "未支付";

    private PayStandIn() {
    }

    /**
     * Asks for payment of a membership tier.
     *
     * @param channel the payment channel, e.g. "alipay" or "wechat"
     * @param tier    the membership tier, e.g. "bojin", "huangjin", "baijin"
     * @return true when paid; always false here (unpaid)
     */
    public static boolean pay(String channel, String tier) {
        Log.i("PayStandIn", "pay " + tier + " via " + channel + ": " + UNPAID);
        return false;
    }
}
