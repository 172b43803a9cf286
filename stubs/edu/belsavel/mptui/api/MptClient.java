// Stand-in: the MPT UI.
package edu.belsavel.mptui.api;

public interface MptClient
{
    MptUIContext getMptContext();
}
