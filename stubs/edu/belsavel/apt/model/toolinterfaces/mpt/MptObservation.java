// Stand-in: APT's tool interfaces.
package edu.belsavel.apt.model.toolinterfaces.mpt;

import edu.belsavel.libmpt.plan.Plan;

public interface MptObservation
{
    Plan getMptPlan();
}
