// Stand-in: the MSA instrument model.
package edu.belsavel.jwst.msa.instrument;

public class MSA_SLITLET
{
}
