package app.tick;

import f.n.c0;

/**
 * A view model whose values a TickHandler refreshes.
 */
public abstract class TickViewModel extends c0 {
}
