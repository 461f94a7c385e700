/*
 * A dispatch step that reads the first object of its arguments as a pipeline item and appends it
 * to both the input pipeline and the execution pipeline of the holder; DEFAULT is one shared
 * instance.
 */
package unnamed;

public final class PairWriter extends DispatchStep {

    public static final PairWriter DEFAULT = new PairWriter(0, 1, 1);

    public PairWriter(int x, int y, int z) {
        super(x, y, z);
    }

    @Override
    public void writeRecord(OperationArgs iter, ApplyTarget listener, SlotBuffer p, PipelineHolder io, StepResults results) {
        PipelineItem left = (PipelineItem) iter.getObject(0);

        ((InputPipeline) io.inputPipeline).add(left);
        ((ExecutionPipeline) io.executionPipeline).add(left);
    }
}
