// Stand-in: APT's Tina framework.
package edu.belsavel.tina.controller;

import edu.belsavel.tina.model.TinaDocument;
import edu.belsavel.tina.model.TinaDocumentElement;

public class DefaultTinaContext implements TinaContext
{
    private final TinaDocument fCurrentDocument;
    private TinaDocumentElement fLeadElement;

    public DefaultTinaContext(TinaDocument current)
    {
        fCurrentDocument = current;
    }

    @Override
    public TinaDocument getCurrentDocument()
    {
        return fCurrentDocument;
    }

    @Override
    public TinaDocumentElement getLeadDocumentElement()
    {
        return fLeadElement;
    }

    public void setLeadDocumentElement(TinaDocumentElement element)
    {
        fLeadElement = element;
    }
}
