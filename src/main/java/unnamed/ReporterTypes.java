/*
 * Type codes the reporters return; the hub sends one with every result.
 */
package unnamed;

public interface ReporterTypes {

    int TYPE_ECPM_REPORT = 6;

    int TYPE_POSITION = 5;

    int TYPE_RETRY = 10;

    int TYPE_SECONDARY = 7;

    int TYPE_ACCUMULATED_ECPM = 10029;
    int TYPE_SHOW_COUNT = 10030;
}
