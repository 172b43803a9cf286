// Stand-in: the MPT planner library.
package edu.belsavel.libmpt.io.planner.specification;

import com.google.gson.Gson;

import edu.belsavel.libmpt.planner.specification.PlannerSpecification;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

public class PlannerSpecificationSerializer
{
    private final PlannerSpecification fSpecification;

    public PlannerSpecificationSerializer(PlannerSpecification specification)
    {
        fSpecification = specification;
    }

    public void plannerSpecification(OutputStream out)
    {
        new PrintStream(out, true, StandardCharsets.UTF_8).print(new Gson().toJson(fSpecification));
    }
}
