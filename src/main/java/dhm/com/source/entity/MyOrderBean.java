package dhm.com.source.entity;

/**
 * The user's membership orders. payType: 1..3, the membership plan.
 */
public class MyOrderBean {
    public static class DataBean {
        private int payType;
        private String realTotalMoney;

        public int getPayType() {
            return payType;
        }

        public String getRealTotalMoney() {
            return realTotalMoney;
        }
    }
}
