// Stand-in: APT's Tina framework.
package edu.belsavel.tina.controller;

import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

public abstract class AbstractTinaToolController
{
    protected String fToolName;
    protected String fToolShortName;
    protected String fToolTipText;
    protected Icon fToolIcon;
    protected TinaContext fContext;

    private boolean fActive;

    public void setContext(TinaContext context)
    {
        fContext = context;
    }

    public void activate()
    {
        fActive = true;
    }

    public void deactivate()
    {
        fActive = false;
    }

    public boolean isActive()
    {
        return fActive;
    }

    public boolean isDocumentTypeSupported(List<String> types)
    {
        return true;
    }

    public String getToolName()
    {
        return fToolName;
    }

    public AbstractTinaToolController getTinaController()
    {
        return this;
    }

    public abstract JComponent getNewView(int aID);
}
