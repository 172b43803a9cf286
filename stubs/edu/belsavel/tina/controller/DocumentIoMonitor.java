// Stand-in: APT's Tina framework.
package edu.belsavel.tina.controller;

import edu.belsavel.tina.model.TinaDocument;

public interface DocumentIoMonitor
{
    boolean documentClosing(TinaDocument document, boolean abortIfNotReady);

    void documentLoaded(TinaDocument document);

    void documentReadyToSave(TinaDocument document);

    void documentSaved(TinaDocument document);
}
