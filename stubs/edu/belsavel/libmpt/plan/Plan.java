// Stand-in: the MPT planner library.
package edu.belsavel.libmpt.plan;

public class Plan
{
    private final String fName;

    public Plan(String name)
    {
        fName = name;
    }

    public String getName()
    {
        return fName;
    }
}
