// Stand-in: the MPT planner library.
package edu.belsavel.libmpt.io.planner.specification;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import edu.belsavel.libmpt.planner.specification.PlannerSpecification;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

public class PlannerSpecificationDeserializer
{
    private final InputStream fInput;

    public PlannerSpecificationDeserializer(InputStream input, Class<?>... types)
    {
        fInput = input;
    }

    public PlannerSpecificationDeserializer plannerSpecification()
    {
        return this;
    }

    public void apply(Consumer<PlannerSpecification> onSpecification, Consumer<Exception> onError)
    {
        try
        {
            onSpecification.accept(new Gson().fromJson(new InputStreamReader(fInput, StandardCharsets.UTF_8), PlannerSpecification.class));
        }
        catch (JsonParseException e)
        {
            onError.accept(e);
        }
    }
}
