/*
 * Immutable chat message record holding an id, text, date, a read flag and a MessageType; values
 * are set once in the constructor, and only the text, date, read flag and type have getters.
 */
package simple_client.paket.model.social;

import java.util.Date;

public class Message {

    private final int id;
    private final String text;
    private final Date date;
    private final boolean read;
    private final MessageType type;

    public Message(int id, String text, Date date, boolean read, MessageType type) {
        this.id = id;
        this.text = text;
        this.date = date;
        this.read = read;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public Date getDate() {
        return date;
    }

    public boolean isRead() {
        return read;
    }

    public MessageType getType() {
        return type;
    }
}
