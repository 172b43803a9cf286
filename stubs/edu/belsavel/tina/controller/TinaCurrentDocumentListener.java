// Stand-in: APT's Tina framework.
package edu.belsavel.tina.controller;

import edu.belsavel.tina.model.TinaDocument;

public interface TinaCurrentDocumentListener
{
    void currentDocumentChanged(TinaDocument previousDocument, TinaDocument currentDocument);
}
