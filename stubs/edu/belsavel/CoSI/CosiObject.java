// Stand-in: CoSI.
package edu.belsavel.CoSI;

public class CosiObject<T>
{
    private T fValue;

    public T get()
    {
        return fValue;
    }

    public void set(T value)
    {
        fValue = value;
    }
}
