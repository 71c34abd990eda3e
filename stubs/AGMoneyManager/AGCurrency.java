/*
 * The four boolean flags passed to setCurrency are ignored.
 */
package AGMoneyManager;

/**
 * Stand-in for the game's currency manager: it only keeps the amount that was set.
 */
public class AGCurrency {

    public static AGCurrency hawa = new AGCurrency();

    public int currency;

    public void setCurrency(int amount, boolean save, boolean notify, boolean sync, boolean show) {
        currency = amount;
    }
}
