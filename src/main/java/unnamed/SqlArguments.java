package unnamed;

/* SKELETON */
public class SqlArguments {
}
