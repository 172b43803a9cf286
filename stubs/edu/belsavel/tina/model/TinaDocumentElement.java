// Stand-in: APT's Tina framework.
package edu.belsavel.tina.model;

import java.util.HashMap;
import java.util.Map;

public class TinaDocumentElement
{
    private final Map<String, TinaDocumentElement> fChildren = new HashMap<>();
    private final Map<String, String> fAttributes = new HashMap<>();

    public TinaDocumentElement getChild(String name)
    {
        return fChildren.computeIfAbsent(name, key -> new TinaDocumentElement());
    }

    public void putAttribute(String key, String value)
    {
        fAttributes.put(key, value);
    }

    public String getAttribute(String key, String defaultValue)
    {
        return fAttributes.getOrDefault(key, defaultValue);
    }
}
