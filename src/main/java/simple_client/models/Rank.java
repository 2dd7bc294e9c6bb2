package simple_client.models;

/**
 * Card ranks from lowest to highest; the ordinal is the rank part of a card index.
 */
public enum Rank {

    Deuce("2"), Three("3"), Four("4"), Five("5"), Six("6"), Seven("7"), Eight("8"), Nine("9"), Ten("T"),
    Jack("J"), Queen("Q"), King("K"), Ace("A");

    private final String symbol;

    Rank(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
