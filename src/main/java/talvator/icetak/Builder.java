/*
 * Collects the parts of a Definition through chained calls and assembles them in build(). The
 * parts are two metadata values fixed at construction, an optional flag, a policy that starts as
 * BuildPolicy.DEFAULT, and a run of entries. Each entry puts its key and its value into two
 * parallel list builders in the same call. That keeps the two lists equal in length and matched by
 * position.
 */
package talvator.icetak;

@FluentApi
public class Builder
{
  private final ImmutableList2.ListBuilder<Metadata> keys;
  private final Metadata first;
  private final Metadata second;
  private boolean flag;
  private final ImmutableList2.ListBuilder<Describable> values;
  private BuildPolicy policy = BuildPolicy.DEFAULT;
  
  public Builder(Metadata paramMetadata1, Metadata paramMetadata2)
  {
    this.first = paramMetadata1;
    this.second = paramMetadata2;
    this.keys = ImmutableList2.builder();
    this.values = ImmutableList2.builder();
  }
  
  public Builder(String paramString1, String paramString2)
  {
    this(Metadata.of(paramString1), Metadata.of(paramString2));
  }
  
  public Definition build()
  {
    return new DefinitionImpl(this.first, this.second, this.flag, this.keys.build(), this.values.build(), this.policy);
  }
  
  public Builder enableFlag()
  {
    this.flag = true;
    return this;
  }
  
  public Builder withPolicy(BuildPolicy paramPolicy)
  {
    this.policy = paramPolicy;
    return this;
  }
  
  public Builder addEntry(Metadata paramMetadata, Describable paramDescribable)
  {
    this.keys.add(paramMetadata);
    this.values.add(paramDescribable);
    return this;
  }
  
  public Builder addNamedEntry(String paramString, Describable paramDescribable)
  {
    return addEntry(Metadata.of(paramString), paramDescribable);
  }
}
