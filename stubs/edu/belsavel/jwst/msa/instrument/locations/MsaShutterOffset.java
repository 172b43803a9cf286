// Stand-in: the MSA instrument model.
package edu.belsavel.jwst.msa.instrument.locations;

public class MsaShutterOffset
{
}
