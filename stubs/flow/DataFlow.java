package flow;

import kotlinx.coroutines.flow.Flow;

/** Stands for kotlinx-coroutines' Flow, under the name the files give it. */
public interface DataFlow extends Flow<Object> {
}
