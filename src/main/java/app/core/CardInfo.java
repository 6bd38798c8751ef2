/*
 * Card record; Lombok generates getters for name and quantity only.
 */
package app.core;

import lombok.Getter;

public final class CardInfo {
    @Getter
    private String cardName;

    private String expirationDate;

    @Getter
    private Integer quantity;
}
