package app.solver;

import java.util.ArrayList;
import java.util.List;

/**
 * A solver variable: its id in the {@link VariablePool}, and the rows that use it.
 */
public class SolverVariable {

    public int id;
    public int usageCount;
    public final List<SolverRow> rows = new ArrayList<>();

    public void addToRow(SolverRow row) {
        // The contains check keeps each row listed once, so the single remove in removeFromRow
        // takes it off completely.
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public void removeFromRow(SolverRow row) {
        rows.remove(row);
    }

    @Override
    public String toString() {
        return "v" + id;
    }
}
