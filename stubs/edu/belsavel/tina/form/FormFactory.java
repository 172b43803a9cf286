// Stand-in: APT's Tina framework.
package edu.belsavel.tina.form;

import edu.belsavel.tina.controller.TinaContext;

public final class FormFactory
{
    private static TinaContext fContext;

    public static void setContext(TinaContext context)
    {
        fContext = context;
    }
}
