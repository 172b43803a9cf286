// Stand-in: APT's Tina framework.
package edu.belsavel.tina.controller;

import edu.belsavel.tina.model.TinaDocumentElement;

public interface TinaLeadElementListener
{
    void leadElementChanged(TinaDocumentElement oldLeadElement, TinaDocumentElement newLeadElement);
}
