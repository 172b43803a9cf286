// Stand-in: CoSI.
package edu.belsavel.CoSI;

public final class Cosi
{
    public static void completeInitialization(Object object, Class<?> type)
    {
    }
}
