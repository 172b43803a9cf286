// Stand-in: the MPT planner library.
package edu.belsavel.libmpt.io.plan;

import com.google.gson.Gson;

import edu.belsavel.jwst.msa.instrument.MsaInstrumentModel;
import edu.belsavel.libmpt.plan.Plan;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class PlanIO
{
    public static void exportPlanJson(Plan plan, OutputStream out)
    {
        new PrintStream(out, true, StandardCharsets.UTF_8).print(new Gson().toJson(plan));
    }

    public static Plan importPlanJson(InputStream in, MsaInstrumentModel model, List candidateSets, Class<?>... types)
    {
        return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Plan.class);
    }
}
