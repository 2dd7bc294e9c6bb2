/*
 * Holds one billing option as final values. The first constructor takes a numeric product id and a
 * currency, and derives productKey from the id as text, so id 42 gives the key "42". The second
 * constructor takes a ready key, sets productId to 0 and leaves curr blank.
 */
package simple_client.paket.model.billing.option;

public class BillingOptionItem {

    /**
     * @uml.property  name="marketType"
     */
    private final int marketType;
    /**
     * @uml.property  name="count"
     */
    private final int count;
    /**
     * @uml.property  name="productKey"
     */
    private final String productKey;
    /**
     * @uml.property  name="pref"
     */
    private final String pref;
    /**
     * @uml.property  name="curr"
     */
    private final String curr;
    /**
     * @uml.property  name="productId"
     */
    private final int productId;

    /**
     * The parameters are productId, marketType, count, pref, curr. The options packet in this
     * package passes them in that order, as read from the stream.
     */
    public BillingOptionItem(int productId,int marketType, int count, String pref, String curr) {

	this.productId=productId;
	this.marketType = marketType;
	this.count = count;
	this.pref = pref;
	this.curr = curr;
	this.productKey=String.valueOf(productId);
    }

    public BillingOptionItem(int marketType, int count, String productKey, String pref) {

	this.marketType = marketType;
	this.count = count;
	this.productKey = productKey;
	// productId has no getter, so callers identify a product only through getProductKey.
	productId=0;
	this.pref = pref;
	this.curr = "";
	
    }

    /**
     * @uml.property  name="pref"
     */
    public String getPref() {
	return pref;
    }

    /**
     * @uml.property  name="curr"
     */
    public String getCurr() {
	return curr;
    }

    /**
     * @uml.property  name="marketType"
     */
    public int getMarketType() {
	return marketType;
    }

    /**
     * @uml.property  name="count"
     */
    public int getCount() {
	return count;
    }

    /**
     * @uml.property  name="productKey"
     */
    public String getProductKey() {
	return productKey;
    }

}
