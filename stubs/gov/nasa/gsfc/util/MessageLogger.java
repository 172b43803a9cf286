// Stand-in: the GSFC logger.
package gov.nasa.gsfc.util;

public final class MessageLogger
{
    public static MessageLogger getInstance()
    {
        return new MessageLogger();
    }

    public void writeError(Object source, String message)
    {
        System.err.println(source + ": " + message);
    }
}
