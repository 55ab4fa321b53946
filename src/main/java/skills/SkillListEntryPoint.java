package skills;

/** The injector HiltFragmentBase casts the skill list's component to; it injects nothing. */
public interface SkillListEntryPoint {
}
