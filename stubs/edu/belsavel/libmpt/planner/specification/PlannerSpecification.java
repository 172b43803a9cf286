// Stand-in: the MPT planner library.
package edu.belsavel.libmpt.planner.specification;

public class PlannerSpecification
{
}
