/*
 * Stores one solver row's variable coefficients as a singly linked list threaded through three
 * parallel arrays, kept in ascending variable id order. put sets a coefficient, addOrRemove
 * accumulates one and unlinks entries that cancel to near zero, and remove unlinks one; each
 * adjusts the variable's usageCount and, on insertion or when asked, its row membership through
 * addToRow or removeFromRow on owner. updateFromRow substitutes a defining row into this one using
 * those calls. remove marks a freed slot with id -1, and insertion reuses such slots before
 * doubling the arrays. Lookups by position walk the list from head, so their cost grows with the
 * index.
 */
package app.solver;

import java.util.Arrays;

public class ArrayRowVariables implements SolverRow.RowVariables {

    /**
     * Row passed to addToRow and removeFromRow so each variable tracks which rows reference it.
     */
    public final SolverRow owner;
    /**
     * Source of SolverVariable objects by id; getVariableAt, clear and toString index its
     * variables array with a stored id.
     */
    public final VariablePool variablePool;
    /**
     * Number of linked entries; every walk stops after size steps as well as at link -1.
     */
    public int size = 0;
    /**
     * Current array length, starting at 8 and doubling when no free slot is left.
     */
    public int capacity = 8;
    /**
     * Variable id per slot; remove writes -1 here to mark the slot free for reuse.
     */
    public int[] variableIds = new int[capacity];
    /**
     * Slot of the next entry in id order, or -1 after the last entry.
     */
    public int[] nextIndices = new int[capacity];
    public float[] values = new float[capacity];
    /**
     * Slot of the entry with the smallest id, or -1 when the row is empty.
     */
    public int head = -1;
    /**
     * Highest slot handed out while filling the arrays in order; once full is set it instead
     * points at the most recently freed slot, which insertion tries first.
     */
    public int tail = -1;
    /**
     * Set once slots up to the array end are all handed out, switching slot choice from tail + 1
     * to reusing tail or scanning for id -1.
     */
    public boolean full = false;


    public ArrayRowVariables(SolverRow owner, VariablePool variablePool) {
        this.owner = owner;
        this.variablePool = variablePool;
    }

    /**
     * Returns the coefficient at list position index, counting from head in id order; an index at
     * or past size gives 0.
     */
    @Override
    public float valueAt(int index) {
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            if (i == index) {
                return values[current];
            }
            current = nextIndices[current];
        }
        return 0f;
    }

    /**
     * Sets v's coefficient, overwriting an existing entry in place. An exact 0 removes v instead,
     * so zero coefficients are not stored. A new entry is linked after the last entry with a
     * smaller id, so inserting id 5 into 2 -> 7 gives 2 -> 5 -> 7.
     */
    @Override
    public final void put(SolverVariable v, float value) {
        if (value == 0f) {
            remove(v, true);
            return;
        }
        // Empty row: the first entry goes into slot 0 and becomes the whole list.
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = v.id;
            nextIndices[head] = -1;
            v.usageCount++;
            v.addToRow(owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        // One pass both finds an existing entry and leaves in previous the last slot whose id is
        // below v.id, the link point for a new entry.
        for (int i = 0; current != -1 && i < size; i++) {
            if (variableIds[current] == v.id) {
                values[current] = value;
                return;
            }
            if (variableIds[current] < v.id) {
                previous = current;
            }
            current = nextIndices[current];
        }
        // Not full takes tail + 1; full reuses tail only if remove freed it, otherwise falls
        // through to the scan or growth below.
        int availableIndex = tail;
        if (full) {
            if (variableIds[tail] != -1) {
                availableIndex = variableIds.length;
            }
        } else {
            availableIndex = tail + 1;
        }
        // Scan for any slot marked -1, done only when size shows that some slot is free.
        if (availableIndex >= variableIds.length) {
            if (size < variableIds.length) {
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        availableIndex = i;
                        break;
                    }
                }
            }
        }
        // No free slot: double the arrays and use the first new slot. With capacity 8 and 8
        // entries, capacity becomes 16, the entry lands in slot 8 and tail ends at 8 after the
        // increment below.
        if (availableIndex >= variableIds.length) {
            availableIndex = variableIds.length;
            capacity *= 2;
            full = false;
            tail = availableIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[availableIndex] = v.id;
        values[availableIndex] = value;
        // Splice after previous, or become the new head when every existing id is larger.
        if (previous != -1) {
            nextIndices[availableIndex] = nextIndices[previous];
            nextIndices[previous] = availableIndex;
        } else {
            nextIndices[availableIndex] = head;
            head = availableIndex;
        }
        v.usageCount++;
        v.addToRow(owner);
        size++;
        if (!full) {
            tail++;
        }
        // Mark full once every slot holds an entry or tail reaches the array end, clamping tail to
        // the last slot.
        if (size >= variableIds.length) {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Linear search by id; a variable not in the row reads as 0, matching the rule that zero
     * coefficients are not stored.
     */
    @Override
    public final float getVariableValue(SolverVariable v) {
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            if (variableIds[current] == v.id) {
                return values[current];
            }
            current = nextIndices[current];
        }
        return 0f;
    }

    /**
     * Detaches the row from every listed variable via removeFromRow, then resets the list to empty
     * so later inserts start again at slot 0.
     */
    @Override
    public final void clear() {
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            SolverVariable v = variablePool.variables[variableIds[current]];
            if (v != null) v.removeFromRow(owner);
            current = nextIndices[current];
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    /**
     * Unlinks v's entry and returns its old coefficient, or 0 when v is absent or the row is
     * empty. removeFromDefinition decides whether v also drops owner from its rows; usageCount is
     * decremented either way.
     */
    @Override
    public final float remove(SolverVariable v, boolean removeFromDefinition) {
        int current = head;
        if (current == -1) {
            return 0f;
        }
        int previous = -1;
        for (int i = 0; current != -1 && i < size; i++) {
            if (variableIds[current] == v.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[previous] = nextIndices[current];
                }
                if (removeFromDefinition) v.removeFromRow(owner);

                v.usageCount--;
                size--;
                // Marking the slot -1 lets a later insert reuse it; when the arrays are full, tail
                // points here so the next insert takes it without scanning.
                variableIds[current] = -1;
                if (full) tail = current;
                return values[current];
            }
            previous = current;
            current = nextIndices[current];
        }
        return 0f;
    }

    /**
     * Adds value to the variable's coefficient. Changes smaller than 0.001 in magnitude are
     * ignored; a sum landing within 0.001 of zero is unlinked, e.g. 0.5 plus -0.4995 gives 0.0005,
     * which is dropped. A missing variable is inserted with the same slot choice as put.
     */
    @Override
    public void addOrRemove(SolverVariable variable, float value, boolean removeFromDefinition) {
        if (value > -0.001f && value < 0.001f) {
            return;
        }
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageCount++;
            variable.addToRow(owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && i < size; i++) {
            if (variableIds[current] == variable.id) {
                values[current] += value;
                // Snapping near-zero sums to exactly zero keeps float drift from leaving tiny
                // coefficients in the row.
                if (values[current] > -0.001f && values[current] < 0.001f) {
                    values[current] = 0f;
                }
                if (values[current] == 0f) {
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[previous] = nextIndices[current];
                    }
                    if (removeFromDefinition) variable.removeFromRow(owner);
                    if (full) tail = current;
                    variable.usageCount--;
                    size--;
                }
                return;
            }
            if (variableIds[current] < variable.id) {
                previous = current;
            }
            current = nextIndices[current];
        }

        int availableIndex = tail;
        if (full) {
            if (variableIds[tail] != -1) {
                availableIndex = variableIds.length;
            }
        } else {
            availableIndex = tail + 1;
        }
        if (availableIndex >= variableIds.length) {
            if (size < variableIds.length) {
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        availableIndex = i;
                        break;
                    }
                }
            }
        }
        if (availableIndex >= variableIds.length) {
            availableIndex = variableIds.length;
            capacity *= 2;
            full = false;
            tail = availableIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[availableIndex] = variable.id;
        values[availableIndex] = value;
        if (previous != -1) {
            nextIndices[availableIndex] = nextIndices[previous];
            nextIndices[previous] = availableIndex;
        } else {
            nextIndices[availableIndex] = head;
            head = availableIndex;
        }
        variable.usageCount++;
        variable.addToRow(owner);
        size++;
        if (!full) {
            tail++;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public boolean containsVariable(SolverVariable variable) {
        int current = head;
        if (current == -1) {
            return false;
        }
        for (int i = 0; current != -1 && i < size; i++) {
            if (variableIds[current] == variable.id) {
                return true;
            }
            current = nextIndices[current];
        }
        return false;
    }

    @Override
    public int getSize() {
        return size;
    }

    /**
     * Substitutes definition into this row: reads the coefficient c of definition.variable,
     * removes that variable, then adds each term of definition scaled by c. With c = 2 and terms
     * y:3, z:-1, y gains 6 and z gains -2. Returns c; if the variable is absent c is 0 and
     * addOrRemove ignores every scaled term.
     */
    @Override
    public float updateFromRow(SolverRow definition, boolean removeFromDefinition) {
        float value = getVariableValue(definition.variable);
        remove(definition.variable, removeFromDefinition);
        SolverRow.RowVariables row = definition.variables;
        final int count = row.getSize();
        for (int i = 0; i < count; i++) {
            SolverVariable v = row.getVariableAt(i);
            float amount = row.getVariableValue(v);
            addOrRemove(v, amount * value, removeFromDefinition);
        }
        return value;
    }

    /**
     * Resolves the id at list position index through variablePool, or null at or past size; paired
     * with getVariableValue, as updateFromRow does, to iterate a row.
     */
    @Override
    public SolverVariable getVariableAt(int index) {
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            if (i == index) {
                return variablePool.variables[variableIds[current]];
            }
            current = nextIndices[current];
        }
        return null;
    }

    /**
     * Divides each stored coefficient by amount with no near-zero threshold, so small results stay
     * linked.
     */
    @Override
    public void divideByAmount(float amount) {
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            values[current] /= amount;
            current = nextIndices[current];
        }
    }

    /**
     * Flips the sign of each coefficient; membership and order are unchanged.
     */
    @Override
    public void negate() {
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            values[current] *= -1;
            current = nextIndices[current];
        }
    }

    /**
     * Builds " -> value : variable" for each entry in id order; an empty row gives an empty
     * string.
     */
    @Override
    public String toString() {
        int current = head;
        String message = "";
        for (int i = 0; current != -1 && i < size; i++) {
            message += " -> ";
            message += values[current] + " : ";
            message += variablePool.variables[variableIds[current]];
            current = nextIndices[current];
        }
        return message;
    }
}
