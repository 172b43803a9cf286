// Stand-in: APT's Tina framework.
package edu.belsavel.tina.controller;

import edu.belsavel.tina.model.TinaDocument;
import edu.belsavel.tina.model.TinaDocumentElement;

public interface TinaContext
{
    TinaDocument getCurrentDocument();

    TinaDocumentElement getLeadDocumentElement();
}
