/*
 * Holds two limits for parsed messages, a maximum line length and a maximum header count. They are
 * exposed through getters and cloned shallowly.
 */
package app.net.config;

public final class MessageConstraints implements Cloneable {
    public static final MessageConstraints DEFAULT = new MessageConstraints(-1, -1);
    public final int maxHeaderCount;
    public final int maxLineLength;

    /**
     * The arguments come in the opposite order to the field declarations: line length first, then
     * header count.
     */
    public MessageConstraints(int maxLineLength, int maxHeaderCount) {
        super();
        this.maxLineLength = maxLineLength;
        this.maxHeaderCount = maxHeaderCount;
    }

    public int getMaxHeaderCount() {
        return this.maxHeaderCount;
    }

    public int getMaxLineLength() {
        return this.maxLineLength;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // DEFAULT prints as "[maxLineLength=-1, maxHeaderCount=-1]".
        builder.append("[").append("maxLineLength=").append(this.maxLineLength);
        builder.append(", ").append("maxHeaderCount=").append(this.maxHeaderCount);
        builder.append("]");
        return builder.toString();
    }
}
