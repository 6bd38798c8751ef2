package com.aliyun.emas.apm;

/**
 * A product component: built through its no-arg constructor, it names its product id.
 */
public abstract class BaseComponent implements Component {
    private final String productId;

    protected BaseComponent(String productId) {
        this.productId = productId;
    }

    @Override
    public String getProductId() {
        return productId;
    }
}
