/*
 * Name constants for an order table and its columns, for building queries. Only the names are
 * defined here; no schema or column types.
 */
package qq.hong.kong;

/**
 * Table and column names for order records. ID is "_id", the key column Android cursor adapters
 * require.
 */
public class OrderColumns {
    public static final String ORDER_TABLE = "OrderTable";
    public static final String ORDER_ID = "orderId";
    public static final String PAY_DESCRIPTION = "pay_description";
    public static final String PRODUCT_ID = "product_id";
    public static final String PRODUCT_ORGINAL_PRICE = "product_orginal_price";
    public static final String PRODUCT_NAME = "product_name";
    public static final String PRODUCT_PRICE = "product_price";
    public static final String COUNT = "count";

    public static final String ID = "_id";

}
