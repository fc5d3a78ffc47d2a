/*
 * Seven ranks S to F; fromString matches a name ignoring case and returns null otherwise.
 */
package dalbevo.halorank.rank;

public enum RankType {
    S, A, B, C, D, E, F;

    public static RankType fromString(String input) {
        for (RankType type : values()) {
            if (type.name().equalsIgnoreCase(input)) return type;
        }
        return null;
    }
}
