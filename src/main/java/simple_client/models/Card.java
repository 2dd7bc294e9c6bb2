/*
 * Builds one Card for each rank and suit pair when the class loads and stores it in a 52-slot
 * table at its computed index, so fromIndex hands back the same instance every time.
 */
package simple_client.models;

public class Card
{
    private static Card[] cards = new Card[52];
    public final Rank rank;
    public final Suit suit;
    final String text;
    final String name;
    int index;

    public static Card fromIndex(int p_index)
    {
        // An index outside 0 to 51 throws ArrayIndexOutOfBoundsException.
        return cards[p_index];
    }

    private static int computeIndex(Rank r, Suit s)
    {
        // Gives four slots per rank, e.g. rank ordinal 2 with suit ordinal 3 gives index 11.
        return (r.ordinal() * 4 + s.ordinal());
    }

    private Card( Rank rank, Suit suit)
    {
        this.rank = rank;
        this.suit = suit;
        this.index = computeIndex(rank, suit);
        this.name=rank.name() + "Of" + suit.name();
        this.text=rank.toString() + suit.toString();
    }
    public byte getIndex()
    {
        return (byte)index;
    }
    public String toString()
    {
        return text;
    }
    static
    {
        for (Rank r : Rank.values())
        {
            for (Suit s : Suit.values())
            {
                Card c=new Card(r, s);
                cards[c.index] = c;
            }
        }
    }
};
