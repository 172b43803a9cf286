// Stand-in: the MSA instrument model.
package edu.belsavel.jwst.msa.instrument;

public final class MsaInstrumentModel
{
    private static final MsaInstrumentModel INSTANCE = new MsaInstrumentModel();

    public static MsaInstrumentModel getInstance()
    {
        return INSTANCE;
    }
}
