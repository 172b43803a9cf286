// Stand-in: the MPT UI.
package edu.belsavel.mptui.api;

import edu.belsavel.libmpt.plan.Plan;
import edu.belsavel.libmpt.planner.specification.PlannerSpecification;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MptUIContext
{
    private final Set<Plan> fPlans = new LinkedHashSet<>();
    private PlannerSpecification fPlannerState;
    private Plan fObservationPlan;

    public PlannerSpecification getPlannerState()
    {
        return fPlannerState;
    }

    public void setPlannerState(PlannerSpecification state)
    {
        fPlannerState = state;
    }

    public void addPlan(Plan plan)
    {
        fPlans.add(plan);
    }

    public MptUIContext mpt()
    {
        return this;
    }

    public MptUIContext getPlanState()
    {
        return this;
    }

    public Set<Plan> getPlans()
    {
        return fPlans;
    }

    public List<Object> getCandidateSets()
    {
        return List.of();
    }

    public List<String> availableGratingFilters()
    {
        return List.of("CLEAR/PRISM");
    }

    public Plan getObservationPlan()
    {
        return fObservationPlan;
    }

    public void setObservationPlan(Plan plan)
    {
        fObservationPlan = plan;
    }
}
