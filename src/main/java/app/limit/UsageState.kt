/*
 * Carries one snapshot of usage figures and app sets; every constructor value except today is
 * exposed as a read-only property.
 */
package app.limit

import app.plan.PlanProgress

public class UsageState(
    today: Map<String, Any>,
    val week: List<Any>,
    val apps: List<Any>,
    val allApps: List<Any>,
    val deny: Set<String>,
    val totals: PlanProgress?,
    val limitMillis: Long,
    val usedMillis: Long,
    val limitApps: Map<String, Any>,
    val splitApps: Set<String>
)
