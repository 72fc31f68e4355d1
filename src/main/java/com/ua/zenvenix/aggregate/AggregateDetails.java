package com.ua.zenvenix.aggregate;

/**
 * The breakdown of an aggregate value (sleep stages, meals, a rest day's reason); each kind
 * has its own interface.
 */
public interface AggregateDetails {
}
