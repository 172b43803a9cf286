// Stand-in: APT's tool interfaces.
package edu.belsavel.apt.model.toolinterfaces.mpt;

public interface MsaPlanner
{
    void viewPlan(MptObservation observation);

    void replan(MptObservation observation);
}
