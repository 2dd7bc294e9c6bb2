package simple_client.models;

/**
 * Card suits; the ordinal is the suit part of a card index.
 */
public enum Suit {

    Clubs("c"), Diamonds("d"), Hearts("h"), Spades("s");

    private final String symbol;

    Suit(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
