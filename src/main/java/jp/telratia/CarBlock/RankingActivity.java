/*
 * Adds nothing to RepActivity: an empty subclass that keeps all inherited behaviour.
 */
package jp.telratia.CarBlock;

public class RankingActivity extends RepActivity {
}
