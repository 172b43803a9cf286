// Stand-in: APT's Tina framework.
package edu.belsavel.tina.model;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class TinaDocument
{
    public enum ObservatoryName
    {
        JWST
    }

    private final File fFile;
    private final Map<String, byte[]> fData = new ConcurrentHashMap<>();
    private final TinaDocumentElement fToolData = new TinaDocumentElement();

    public TinaDocument(File file)
    {
        fFile = file;
    }

    public File getFile()
    {
        return fFile;
    }

    public void registerData(String name, String extension, InputStream data)
    {
        try
        {
            fData.put(name + "." + extension, data.readAllBytes());
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public Optional<InputStream> lookupToolData(String name, String extension)
    {
        return Optional.ofNullable(fData.get(name + "." + extension)).map(ByteArrayInputStream::new);
    }

    public TinaDocumentElement getToolToolData()
    {
        return fToolData;
    }
}
