/*
 * Maps each ArmSystemRegister constant to a fixed record holding its op0, op1, CRn, CRm and op2
 * numbers packed into one int, and hands those records out through forRegister. Each
 * SystemRegisterInfo field's initializer calls registerShortForm or register, which builds the
 * record and stores it in the shared EnumMap registry, so the map is filled entirely during class
 * initialization, in declaration order. Because of that, registry has to be initialized before the
 * first such field and the registers array after the last one. Looking up a constant that no
 * initializer registered throws IllegalArgumentException instead of returning null.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

/**
 * Immutable pairing of one register constant with its packed encoding. The fields are
 * package-private and are read directly within the package. Only instances built through
 * registerShortForm or register are reachable from forRegister, because the constructor itself
 * stores nothing in the map.
 */
public final class SystemRegisterInfo {

	/**
	 * The enum constant this record describes, and also the key under which the factory methods
	 * store the record in registry.
	 */
	final ArmSystemRegister register;

	/**
	 * Packed register coordinates as built by the constructor. With op0 at most 3 and every other
	 * field within its width, the value lies between 0 and 0xFFFF. Two different registers can
	 * hold the same value: SPSR_SVC and SPSR_EL1 both get 0xC200.
	 */
	final int encoding;

	/**
	 * Shifts every field 5 bits further left than its final place, then shifts the whole sum right
	 * by 5. Nothing lands in bits 0-4 before the right shift and the sum stays positive, so the
	 * net effect is CRm at bit 3, CRn at bit 7, op1 at bit 11 and op0 at bit 14. No field is
	 * masked, so op1 and op2 must stay within 0-7 and CRn and CRm within 0-15, or they spill into
	 * the neighbouring field. Example: op0 3, op1 3, CRn 4, CRm 2, op2 1 gives 0xC000 + 0x1800 +
	 * 0x200 + 0x10 + 1 = 0xDA11.
	 */
	SystemRegisterInfo(
			final ArmSystemRegister register,
			final int op0, final int op1, final int crn, final int crm, final int op2) {
		this.register = register;
		// packs op0:op1:CRn:CRm:op2 into the low bits, with op2 in bits 0-2
		this.encoding = ((op0 << 19) | (op1 << 16) | (crn << 12) | (crm << 8) | (op2 << 5)) >> 5;
	}

	// Registers with op0 = 3 and CRn = 4; only op1, CRm and op2 are given.
	private static final SystemRegisterInfo registerShortForm(
			final ArmSystemRegister register,
			final int op1, final int crm, final int op2) {
		// Because op0 is fixed at 3 and CRn at 4, every short-form value starts from 0xC200 and
		// the three given fields are added on top. For example, SPSR_EL2 with op1 4, CRm 0 and op2
		// 0 becomes 0xC200 + 0x2000 = 0xE200.
		final SystemRegisterInfo val = new SystemRegisterInfo(register, 3, op1, 4, crm, op2);
		// Storing here, inside the factory, is what fills the registry. A second call for the same
		// constant would replace the earlier record, since EnumMap keeps one value per key.
		registry.put(register, val);
		return val;
	}

	/**
	 * General form for every register outside the op0 3, CRn 4 block. It builds the record from
	 * all five fields as given and registers it the same way registerShortForm does.
	 */
	private static final SystemRegisterInfo register(
			final ArmSystemRegister register,
			final int op0, final int op1, final int crn, final int crm, final int op2) {
		final SystemRegisterInfo val = new SystemRegisterInfo(register, op0, op1, crn, crm, op2);
		// The same replace-on-duplicate rule as the short form applies: the last call for a given
		// constant decides what forRegister returns.
		registry.put(register, val);
		return val;
	}

	/**
	 * Static fields initialize in textual order, and every field below calls a factory that writes
	 * to this map, so this declaration must stay above the first of them. If it were moved lower,
	 * the map would still be null during those calls and class initialization would fail with a
	 * NullPointerException wrapped in ExceptionInInitializerError. Keys are enum constants, so
	 * different registers with equal encodings each keep their own entry.
	 */
	private static final Map<ArmSystemRegister, SystemRegisterInfo> registry =
		new EnumMap<ArmSystemRegister, SystemRegisterInfo>(ArmSystemRegister.class);


	/*
	 * VMSA Program Status Registers
	 */
	private static final SystemRegisterInfo spsrEl1 =
		registerShortForm(ArmSystemRegister.SPSR_EL1, 0, 0, 0);

	/**
	 * Short-form entries differ only in op1, CRm and op2. ELR_EL1 adds op2 1 to the 0xC200 base,
	 * giving 0xC201; SP_EL0 with CRm 1 gives 0xC208.
	 */
	private static final SystemRegisterInfo elrEl1 =
		registerShortForm(ArmSystemRegister.ELR_EL1, 0, 0, 1);

	private static final SystemRegisterInfo spEl0 =
		registerShortForm(ArmSystemRegister.SP_EL0, 0, 1, 0);

	private static final SystemRegisterInfo spsel =
		registerShortForm(ArmSystemRegister.SPSEL, 0, 2, 0);

	/**
	 * DAIF and NZCV use op1 3, which adds 0x1800. DAIF, with CRm 2 and op2 1, packs to 0xDA11;
	 * NZCV, with op2 0, packs to 0xDA10.
	 */
	private static final SystemRegisterInfo daif =
		registerShortForm(ArmSystemRegister.DAIF, 3, 2, 1);

	private static final SystemRegisterInfo currentel =
		registerShortForm(ArmSystemRegister.CURRENTEL, 0, 2, 2);

	private static final SystemRegisterInfo nzcv =
		registerShortForm(ArmSystemRegister.NZCV, 3, 2, 0);

	/**
	 * FPCR and FPSR share op1 3 and CRm 4 and differ only in op2, so they pack to 0xDA20 and
	 * 0xDA21.
	 */
	private static final SystemRegisterInfo fpcr =
		registerShortForm(ArmSystemRegister.FPCR, 3, 4, 0);

	private static final SystemRegisterInfo fpsr =
		registerShortForm(ArmSystemRegister.FPSR, 3, 4, 1);


	/**
	 * DSPSR_EL0 and DLR_EL0 move to CRm 5 under the same op1 3, packing to 0xDA28 and 0xDA29.
	 */
	private static final SystemRegisterInfo dspsrEl0 =
		registerShortForm(ArmSystemRegister.DSPSR_EL0, 3, 5, 0);

	private static final SystemRegisterInfo dlrEl0 =
		registerShortForm(ArmSystemRegister.DLR_EL0, 3, 5, 1);


	/**
	 * Short-form entries with op1 4 add 0x2000 to the base, so SPSR_EL2 packs to 0xE200, ELR_EL2
	 * to 0xE201 and SP_EL1 to 0xE208.
	 */
	private static final SystemRegisterInfo spsrEl2 =
		registerShortForm(ArmSystemRegister.SPSR_EL2, 4, 0, 0);

	private static final SystemRegisterInfo elrEl2 =
		registerShortForm(ArmSystemRegister.ELR_EL2, 4, 0, 1);

	private static final SystemRegisterInfo spEl1 =
		registerShortForm(ArmSystemRegister.SP_EL1, 4, 1, 0);

	/**
	 * SPSR_IRQ, SPSR_ABT, SPSR_UND and SPSR_FIQ sit together at op1 4 and CRm 3 and are numbered
	 * by op2 0 to 3, so their packed values run from 0xE218 to 0xE21B.
	 */
	private static final SystemRegisterInfo spsrIrq =
		registerShortForm(ArmSystemRegister.SPSR_IRQ, 4, 3, 0);

	private static final SystemRegisterInfo spsrAbt =
		registerShortForm(ArmSystemRegister.SPSR_ABT, 4, 3, 1);

	private static final SystemRegisterInfo spsrUnd =
		registerShortForm(ArmSystemRegister.SPSR_UND, 4, 3, 2);

	private static final SystemRegisterInfo spsrFiq =
		registerShortForm(ArmSystemRegister.SPSR_FIQ, 4, 3, 3);


	/**
	 * Short-form entries with op1 6 add 0x3000 to the base, so SPSR_EL3 packs to 0xF200 and SP_EL2
	 * to 0xF208.
	 */
	private static final SystemRegisterInfo spsrEl3 =
		registerShortForm(ArmSystemRegister.SPSR_EL3, 6, 0, 0);

	private static final SystemRegisterInfo elrEl3 =
		registerShortForm(ArmSystemRegister.ELR_EL3, 6, 0, 1);

	private static final SystemRegisterInfo spEl2 =
		registerShortForm(ArmSystemRegister.SP_EL2, 6, 1, 0);


	/**
	 * SPSR_SVC repeats the op1, CRm and op2 of SPSR_EL1, so both pack to 0xC200. The map still
	 * holds two records, because lookup is by constant and not by encoding.
	 */
	private static final SystemRegisterInfo spsrSvc =
		registerShortForm(ArmSystemRegister.SPSR_SVC, 0, 0, 0);

	/**
	 * Likewise, SPSR_HYP takes the same fields as SPSR_EL2 and also packs to 0xE200.
	 */
	private static final SystemRegisterInfo spsrHyp =
		registerShortForm(ArmSystemRegister.SPSR_HYP, 4, 0, 0);


	/*
	 * VMSA Identification Registers
	 */
	private static final SystemRegisterInfo midrEl1 =
		register(ArmSystemRegister.MIDR_EL1, 3, 0, 0, 0, 0);

	/**
	 * From here on every entry goes through register with all five fields. CTR_EL0 uses op1 3 and
	 * op2 1 with CRn and CRm 0, packing to 0xC000 + 0x1800 + 1 = 0xD801.
	 */
	private static final SystemRegisterInfo ctrEl0 =
		register(ArmSystemRegister.CTR_EL0, 3, 3, 0, 0, 1);

	/**
	 * MPIDR_EL1 and REVIDR_EL1 differ from MIDR_EL1 (0xC000) only in op2, packing to 0xC005 and
	 * 0xC006.
	 */
	private static final SystemRegisterInfo mpidrEl1 =
		register(ArmSystemRegister.MPIDR_EL1, 3, 0, 0, 0, 5);

	private static final SystemRegisterInfo revidrEl1 =
		register(ArmSystemRegister.REVIDR_EL1, 3, 0, 0, 0, 6);

	/**
	 * Entries with op1 1 add 0x800: AIDR_EL1 packs to 0xC807, while CCSIDR_EL1 and CLIDR_EL1
	 * further down take 0xC800 and 0xC801.
	 */
	private static final SystemRegisterInfo aidrEl1 =
		register(ArmSystemRegister.AIDR_EL1, 3, 1, 0, 0, 7);

	private static final SystemRegisterInfo dczidEl0 =
		register(ArmSystemRegister.DCZID_EL0, 3, 3, 0, 0, 7);


	/**
	 * In the ID_ blocks, CRm picks a group of eight slots and op2 picks the slot inside it.
	 * ID_DFR0_EL1 is declared before ID_PFR0_EL1 but takes op2 2 (0xC00A against 0xC008), so
	 * declaration order says nothing about encoding order.
	 */
	private static final SystemRegisterInfo idDfr0El1 =
		register(ArmSystemRegister.ID_DFR0_EL1, 3, 0, 0, 1, 2);

	private static final SystemRegisterInfo idPfr0El1 =
		register(ArmSystemRegister.ID_PFR0_EL1, 3, 0, 0, 1, 0);

	private static final SystemRegisterInfo idPfr1El1 =
		register(ArmSystemRegister.ID_PFR1_EL1, 3, 0, 0, 1, 1);

	private static final SystemRegisterInfo idAfr0El1 =
		register(ArmSystemRegister.ID_AFR0_EL1, 3, 0, 0, 1, 3);

	private static final SystemRegisterInfo idMmfr0El1 =
		register(ArmSystemRegister.ID_MMFR0_EL1, 3, 0, 0, 1, 4);

	private static final SystemRegisterInfo idMmfr1El1 =
		register(ArmSystemRegister.ID_MMFR1_EL1, 3, 0, 0, 1, 5);

	private static final SystemRegisterInfo idMmfr2El1 =
		register(ArmSystemRegister.ID_MMFR2_EL1, 3, 0, 0, 1, 6);

	private static final SystemRegisterInfo idMmfr3El1 =
		register(ArmSystemRegister.ID_MMFR3_EL1, 3, 0, 0, 1, 7);

	/**
	 * The ISAR group takes CRm 2, which adds 0x10, so ID_ISAR0_EL1 through ID_ISAR5_EL1 pack to
	 * 0xC010 through 0xC015.
	 */
	private static final SystemRegisterInfo idIsar0El1 =
		register(ArmSystemRegister.ID_ISAR0_EL1, 3, 0, 0, 2, 0);

	private static final SystemRegisterInfo idIsar1El1 =
		register(ArmSystemRegister.ID_ISAR1_EL1, 3, 0, 0, 2, 1);

	private static final SystemRegisterInfo idIsar2El1 =
		register(ArmSystemRegister.ID_ISAR2_EL1, 3, 0, 0, 2, 2);

	private static final SystemRegisterInfo idIsar3El1 =
		register(ArmSystemRegister.ID_ISAR3_EL1, 3, 0, 0, 2, 3);

	private static final SystemRegisterInfo idIsar4El1 =
		register(ArmSystemRegister.ID_ISAR4_EL1, 3, 0, 0, 2, 4);

	private static final SystemRegisterInfo idIsar5El1 =
		register(ArmSystemRegister.ID_ISAR5_EL1, 3, 0, 0, 2, 5);

	/**
	 * The MVFR group takes CRm 3, giving 0xC018, 0xC019 and 0xC01A.
	 */
	private static final SystemRegisterInfo mvfr0El1 =
		register(ArmSystemRegister.MVFR0_EL1, 3, 0, 0, 3, 0);

	private static final SystemRegisterInfo mvfr1El1 =
		register(ArmSystemRegister.MVFR1_EL1, 3, 0, 0, 3, 1);

	private static final SystemRegisterInfo mvfr2El1 =
		register(ArmSystemRegister.MVFR2_EL1, 3, 0, 0, 3, 2);

	private static final SystemRegisterInfo ccsidrEl1 =
		register(ArmSystemRegister.CCSIDR_EL1, 3, 1, 0, 0, 0);


	/**
	 * The AA64 ID groups use CRm 4 for PFR, 5 for DFR, 6 for ISAR and 7 for MMFR. ID_AA64PFR0_EL1
	 * packs to 0xC020 and ID_AA64MMFR1_EL1 to 0xC039.
	 */
	private static final SystemRegisterInfo idAa64pfr0El1 =
		register(ArmSystemRegister.ID_AA64PFR0_EL1, 3, 0, 0, 4, 0);

	private static final SystemRegisterInfo idAa64pfr1El1 =
		register(ArmSystemRegister.ID_AA64PFR1_EL1, 3, 0, 0, 4, 1);

	private static final SystemRegisterInfo idAa64dfr0El1 =
		register(ArmSystemRegister.ID_AA64DFR0_EL1, 3, 0, 0, 5, 0);

	private static final SystemRegisterInfo idAa64dfr1El1 =
		register(ArmSystemRegister.ID_AA64DFR1_EL1, 3, 0, 0, 5, 1);

	private static final SystemRegisterInfo idAa64isar0El1 =
		register(ArmSystemRegister.ID_AA64ISAR0_EL1, 3, 0, 0, 6, 0);

	private static final SystemRegisterInfo idAa64isar1El1 =
		register(ArmSystemRegister.ID_AA64ISAR1_EL1, 3, 0, 0, 6, 1);

	private static final SystemRegisterInfo idAa64mmfr0El1 =
		register(ArmSystemRegister.ID_AA64MMFR0_EL1, 3, 0, 0, 7, 0);

	private static final SystemRegisterInfo idAa64mmfr1El1 =
		register(ArmSystemRegister.ID_AA64MMFR1_EL1, 3, 0, 0, 7, 1);

	/**
	 * The AA64 AFR entries share CRm 5 with the AA64 DFR entries but sit at op2 4 and 5, so
	 * ID_AA64AFR0_EL1 packs to 0xC02C without clashing with ID_AA64DFR0_EL1 at 0xC028.
	 */
	private static final SystemRegisterInfo idAa64afr0El1 =
		register(ArmSystemRegister.ID_AA64AFR0_EL1, 3, 0, 0, 5, 4);

	private static final SystemRegisterInfo idAa64afr1El1 =
		register(ArmSystemRegister.ID_AA64AFR1_EL1, 3, 0, 0, 5, 5);


	private static final SystemRegisterInfo clidrEl1 =
		register(ArmSystemRegister.CLIDR_EL1, 3, 1, 0, 0, 1);

	/**
	 * CSSELR_EL1 uses op1 2, which adds 0x1000, and packs to 0xD000.
	 */
	private static final SystemRegisterInfo csselrEl1 =
		register(ArmSystemRegister.CSSELR_EL1, 3, 2, 0, 0, 0);


	/**
	 * With op1 4 and nothing else set, VPIDR_EL2 packs to 0xE000 and VMPIDR_EL2 to 0xE005.
	 */
	private static final SystemRegisterInfo vpidrEl2 =
		register(ArmSystemRegister.VPIDR_EL2, 3, 4, 0, 0, 0);

	private static final SystemRegisterInfo vmpidrEl2 =
		register(ArmSystemRegister.VMPIDR_EL2, 3, 4, 0, 0, 5);


	/*
	 * VMSA System Control Registers
	 */
	private static final SystemRegisterInfo sctlrEl1 =
		register(ArmSystemRegister.SCTLR_EL1, 3, 0, 1, 0, 0);

	/**
	 * The numbered-level variants in this section keep CRn, CRm and op2 and change only op1 (0, 4
	 * or 6). SCTLR_EL1, SCTLR_EL2 and SCTLR_EL3 pack to 0xC080, 0xE080 and 0xF080.
	 */
	private static final SystemRegisterInfo sctlrEl2 =
		register(ArmSystemRegister.SCTLR_EL2, 3, 4, 1, 0, 0);

	private static final SystemRegisterInfo sctlrEl3 =
		register(ArmSystemRegister.SCTLR_EL3, 3, 6, 1, 0, 0);


	/**
	 * ACTLR entries repeat the SCTLR pattern with op2 1, packing to 0xC081, 0xE081 and 0xF081.
	 */
	private static final SystemRegisterInfo actlrEl1 =
		register(ArmSystemRegister.ACTLR_EL1, 3, 0, 1, 0, 1);

	private static final SystemRegisterInfo actlrEl2 =
		register(ArmSystemRegister.ACTLR_EL2, 3, 4, 1, 0, 1);

	private static final SystemRegisterInfo actlrEl3 =
		register(ArmSystemRegister.ACTLR_EL3, 3, 6, 1, 0, 1);


	private static final SystemRegisterInfo cpacrEl1 =
		register(ArmSystemRegister.CPACR_EL1, 3, 0, 1, 0, 2);

	/**
	 * CPTR_EL2 and CPTR_EL3 keep op2 2 but move to CRm 1, beside HCR_EL2 and SCR_EL3 at op2 0.
	 * CPTR_EL2 packs to 0xE08A, against CPACR_EL1 at 0xC082.
	 */
	private static final SystemRegisterInfo cptrEl2 =
		register(ArmSystemRegister.CPTR_EL2, 3, 4, 1, 1, 2);

	private static final SystemRegisterInfo cptrEl3 =
		register(ArmSystemRegister.CPTR_EL3, 3, 6, 1, 1, 2);

	private static final SystemRegisterInfo scrEl3 =
		register(ArmSystemRegister.SCR_EL3, 3, 6, 1, 1, 0);

	private static final SystemRegisterInfo hcrEl2 =
		register(ArmSystemRegister.HCR_EL2, 3, 4, 1, 1, 0);

	private static final SystemRegisterInfo mdcrEl2 =
		register(ArmSystemRegister.MDCR_EL2, 3, 4, 1, 1, 1);

	/**
	 * MDCR_EL3 uses CRm 3 rather than the CRm 1 of MDCR_EL2, packing to 0xF099 against 0xE089.
	 */
	private static final SystemRegisterInfo mdcrEl3 =
		register(ArmSystemRegister.MDCR_EL3, 3, 6, 1, 3, 1);

	private static final SystemRegisterInfo hstrEl2 =
		register(ArmSystemRegister.HSTR_EL2, 3, 4, 1, 1, 3);

	/**
	 * HACR_EL2 fills op2 7 of the op1 4, CRn 1, CRm 1 group, giving 0xE08F.
	 */
	private static final SystemRegisterInfo hacrEl2 =
		register(ArmSystemRegister.HACR_EL2, 3, 4, 1, 1, 7);


	/*
	 * VMSA Memory Protection and Control
	 */
	private static final SystemRegisterInfo ttbr0El1 =
		register(ArmSystemRegister.TTBR0_EL1, 3, 0, 2, 0, 0);

	/**
	 * CRn 2 adds 0x100: TTBR0_EL1 and TTBR1_EL1 pack to 0xC100 and 0xC101, and the EL2 and EL3
	 * tables to 0xE100 and 0xF100.
	 */
	private static final SystemRegisterInfo ttbr1El1 =
		register(ArmSystemRegister.TTBR1_EL1, 3, 0, 2, 0, 1);

	private static final SystemRegisterInfo ttbr0El2 =
		register(ArmSystemRegister.TTBR0_EL2, 3, 4, 2, 0, 0);

	private static final SystemRegisterInfo ttbr0El3 =
		register(ArmSystemRegister.TTBR0_EL3, 3, 6, 2, 0, 0);

	/**
	 * VTTBR_EL2 uses CRm 1 under op1 4, packing to 0xE108. VTCR_EL2 below takes the same slot with
	 * op2 2, giving 0xE10A.
	 */
	private static final SystemRegisterInfo vttbrEl2 =
		register(ArmSystemRegister.VTTBR_EL2, 3, 4, 2, 1, 0);


	/**
	 * The TCR entries share the TTBR slots with op2 2, so TCR_EL1 packs to 0xC102.
	 */
	private static final SystemRegisterInfo tcrEl1 =
		register(ArmSystemRegister.TCR_EL1, 3, 0, 2, 0, 2);

	private static final SystemRegisterInfo tcrEl2 =
		register(ArmSystemRegister.TCR_EL2, 3, 4, 2, 0, 2);

	private static final SystemRegisterInfo tcrEl3 =
		register(ArmSystemRegister.TCR_EL3, 3, 6, 2, 0, 2);

	private static final SystemRegisterInfo vtcrEl2 =
		register(ArmSystemRegister.VTCR_EL2, 3, 4, 2, 1, 2);


	/*
	 * VMSA Reliability, Availability, and Serviceability (RAS) registers.
	 */
	private static final SystemRegisterInfo afsr0El1 =
		register(ArmSystemRegister.AFSR0_EL1, 3, 0, 5, 1, 0);

	/**
	 * CRn 5 adds 0x280 and CRm 1 adds 0x8, so AFSR1_EL1 packs to 0xC289 and AFSR0_EL3 to 0xF288.
	 */
	private static final SystemRegisterInfo afsr1El1 =
		register(ArmSystemRegister.AFSR1_EL1, 3, 0, 5, 1, 1);

	private static final SystemRegisterInfo afsr0El2 =
		register(ArmSystemRegister.AFSR0_EL2, 3, 4, 5, 1, 0);

	private static final SystemRegisterInfo afsr1El2 =
		register(ArmSystemRegister.AFSR1_EL2, 3, 4, 5, 1, 1);

	private static final SystemRegisterInfo afsr0El3 =
		register(ArmSystemRegister.AFSR0_EL3, 3, 6, 5, 1, 0);

	private static final SystemRegisterInfo afsr1El3 =
		register(ArmSystemRegister.AFSR1_EL3, 3, 6, 5, 1, 1);

	/**
	 * The ESR entries move to CRm 2: ESR_EL1 packs to 0xC290, ESR_EL2 to 0xE290 and ESR_EL3 to
	 * 0xF290.
	 */
	private static final SystemRegisterInfo esrEl1 =
		register(ArmSystemRegister.ESR_EL1, 3, 0, 5, 2, 0);

	private static final SystemRegisterInfo esrEl2 =
		register(ArmSystemRegister.ESR_EL2, 3, 4, 5, 2, 0);

	private static final SystemRegisterInfo esrEl3 =
		register(ArmSystemRegister.ESR_EL3, 3, 6, 5, 2, 0);

	/**
	 * FPEXC32_EL2 takes CRm 3 under op1 4, packing to 0xE298.
	 */
	private static final SystemRegisterInfo fpexc32El2 =
		register(ArmSystemRegister.FPEXC32_EL2, 3, 4, 5, 3, 0);

	/**
	 * CRn 6 adds 0x300, so FAR_EL1 packs to 0xC300.
	 */
	private static final SystemRegisterInfo farEl1 =
		register(ArmSystemRegister.FAR_EL1, 3, 0, 6, 0, 0);

	private static final SystemRegisterInfo farEl2 =
		register(ArmSystemRegister.FAR_EL2, 3, 4, 6, 0, 0);

	private static final SystemRegisterInfo farEl3 =
		register(ArmSystemRegister.FAR_EL3, 3, 6, 6, 0, 0);

	/**
	 * HPFAR_EL2 sits beside FAR_EL2 with op2 4, giving 0xE304.
	 */
	private static final SystemRegisterInfo hpfarEl2 =
		register(ArmSystemRegister.HPFAR_EL2, 3, 4, 6, 0, 4);

	/**
	 * PAR_EL1 uses CRn 7 and CRm 4, packing to 0xC000 + 0x380 + 0x20 = 0xC3A0.
	 */
	private static final SystemRegisterInfo parEl1 =
		register(ArmSystemRegister.PAR_EL1, 3, 0, 7, 4, 0);


	/*
	 * VMSA Memory Attribute Indirection Registers
	 */
	private static final SystemRegisterInfo mairEl1 =
		register(ArmSystemRegister.MAIR_EL1, 3, 0, 10, 2, 0);

	/**
	 * CRn 10 adds 0x500 and CRm 2 adds 0x10, so MAIR_EL1, MAIR_EL2 and MAIR_EL3 pack to 0xC510,
	 * 0xE510 and 0xF510.
	 */
	private static final SystemRegisterInfo mairEl2 =
		register(ArmSystemRegister.MAIR_EL2, 3, 4, 10, 2, 0);

	private static final SystemRegisterInfo mairEl3 =
		register(ArmSystemRegister.MAIR_EL3, 3, 6, 10, 2, 0);


	/**
	 * The AMAIR entries use CRm 3 under the same CRn 10, giving 0xC518, 0xE518 and 0xF518.
	 */
	private static final SystemRegisterInfo amairEl1 =
		register(ArmSystemRegister.AMAIR_EL1, 3, 0, 10, 3, 0);

	private static final SystemRegisterInfo amairEl2 =
		register(ArmSystemRegister.AMAIR_EL2, 3, 4, 10, 3, 0);

	private static final SystemRegisterInfo amairEl3 =
		register(ArmSystemRegister.AMAIR_EL3, 3, 6, 10, 3, 0);


	/*
	 * VMSA Exception vector registers
	 */
	private static final SystemRegisterInfo vbarEl1 =
		register(ArmSystemRegister.VBAR_EL1, 3, 0, 12, 0, 0);

	/**
	 * CRn 12 adds 0x600: VBAR_EL1, VBAR_EL2 and VBAR_EL3 pack to 0xC600, 0xE600 and 0xF600.
	 */
	private static final SystemRegisterInfo vbarEl2 =
		register(ArmSystemRegister.VBAR_EL2, 3, 4, 12, 0, 0);

	private static final SystemRegisterInfo vbarEl3 =
		register(ArmSystemRegister.VBAR_EL3, 3, 6, 12, 0, 0);


	/**
	 * The RVBAR entries reuse the VBAR slots with op2 1 (0xC601 for EL1).
	 */
	private static final SystemRegisterInfo rvbarEl1 =
		register(ArmSystemRegister.RVBAR_EL1, 3, 0, 12, 0, 1);

	private static final SystemRegisterInfo rvbarEl2 =
		register(ArmSystemRegister.RVBAR_EL2, 3, 4, 12, 0, 1);

	private static final SystemRegisterInfo rvbarEl3 =
		register(ArmSystemRegister.RVBAR_EL3, 3, 6, 12, 0, 1);


	/**
	 * The RMR entries take op2 2 in the same slots (0xC602 for EL1).
	 */
	private static final SystemRegisterInfo rmrEl1 =
		register(ArmSystemRegister.RMR_EL1, 3, 0, 12, 0, 2);

	private static final SystemRegisterInfo rmrEl2 =
		register(ArmSystemRegister.RMR_EL2, 3, 4, 12, 0, 2);

	private static final SystemRegisterInfo rmrEl3 =
		register(ArmSystemRegister.RMR_EL3, 3, 6, 12, 0, 2);


	/**
	 * ISR_EL1 moves to CRm 1, packing to 0xC608.
	 */
	private static final SystemRegisterInfo isrEl1 =
		register(ArmSystemRegister.ISR_EL1, 3, 0, 12, 1, 0);


	/*
	 * VMSA Thread Pointer, ID and Organizational Registers
	 */
	private static final SystemRegisterInfo contextidrEl1 =
		register(ArmSystemRegister.CONTEXTIDR_EL1, 3, 0, 13, 0, 1);


	/**
	 * TPIDR_EL0 and TPIDRRO_EL0 use op1 3 under CRn 13 (0x680), packing to 0xDE82 and 0xDE83.
	 * CONTEXTIDR_EL1, with op1 0 and op2 1, is 0xC681.
	 */
	private static final SystemRegisterInfo tpidrEl0 =
		register(ArmSystemRegister.TPIDR_EL0, 3, 3, 13, 0, 2);

	private static final SystemRegisterInfo tpidrroEl0 =
		register(ArmSystemRegister.TPIDRRO_EL0, 3, 3, 13, 0, 3);

	/**
	 * TPIDR_EL1 keeps op1 0 and takes op2 4, giving 0xC684.
	 */
	private static final SystemRegisterInfo tpidrEl1 =
		register(ArmSystemRegister.TPIDR_EL1, 3, 0, 13, 0, 4);


	/**
	 * TPIDR_EL2 and TPIDR_EL3 reuse the CRm 0, op2 2 slot of TPIDR_EL0. Their op1 of 4 and 6 keeps
	 * them distinct, at 0xE682 and 0xF682.
	 */
	private static final SystemRegisterInfo tpidrEl2 =
		register(ArmSystemRegister.TPIDR_EL2, 3, 4, 13, 0, 2);

	private static final SystemRegisterInfo tpidrEl3 =
		register(ArmSystemRegister.TPIDR_EL3, 3, 6, 13, 0, 2);


	/**
	 * TEECR32_EL1 is the first entry with op0 2, which contributes 0x8000 instead of 0xC000. With
	 * op1 2 it packs to 0x9000.
	 */
	private static final SystemRegisterInfo teecr32El1 =
		register(ArmSystemRegister.TEECR32_EL1, 2, 2, 0, 0, 0);


	/*
	 * VMSA Generic Timer Registers
	 */
	private static final SystemRegisterInfo cntfrqEl0 =
		register(ArmSystemRegister.CNTFRQ_EL0, 3, 3, 14, 0, 0);

	/**
	 * CRn 14 adds 0x700 and op1 3 adds 0x1800, so CNTFRQ_EL0, CNTPCT_EL0 and CNTVCT_EL0 pack to
	 * 0xDF00, 0xDF01 and 0xDF02.
	 */
	private static final SystemRegisterInfo cntpctEl0 =
		register(ArmSystemRegister.CNTPCT_EL0, 3, 3, 14, 0, 1);

	private static final SystemRegisterInfo cntvctEl0 =
		register(ArmSystemRegister.CNTVCT_EL0, 3, 3, 14, 0, 2);

	/**
	 * CNTVOFF_EL2 takes op1 4 and op2 3, giving 0xE703.
	 */
	private static final SystemRegisterInfo cntvoffEl2 =
		register(ArmSystemRegister.CNTVOFF_EL2, 3, 4, 14, 0, 3);


	/**
	 * CNTKCTL_EL1 and CNTHCTL_EL2 share CRm 1 and op2 0 and differ by op1, packing to 0xC708 and
	 * 0xE708.
	 */
	private static final SystemRegisterInfo cntkctlEl1 =
		register(ArmSystemRegister.CNTKCTL_EL1, 3, 0, 14, 1, 0);

	private static final SystemRegisterInfo cnthctlEl2 =
		register(ArmSystemRegister.CNTHCTL_EL2, 3, 4, 14, 1, 0);


	/**
	 * Each timer has three entries told apart by op2: TVAL 0, CTL 1, CVAL 2. The CNTP entries use
	 * CRm 2 (0xDF10 to 0xDF12).
	 */
	private static final SystemRegisterInfo cntpTvalEl0 =
		register(ArmSystemRegister.CNTP_TVAL_EL0, 3, 3, 14, 2, 0);

	private static final SystemRegisterInfo cntpCtlEl0 =
		register(ArmSystemRegister.CNTP_CTL_EL0, 3, 3, 14, 2, 1);

	private static final SystemRegisterInfo cntpCvalEl0 =
		register(ArmSystemRegister.CNTP_CVAL_EL0, 3, 3, 14, 2, 2);

	/**
	 * The CNTV entries use CRm 3, giving 0xDF18 to 0xDF1A.
	 */
	private static final SystemRegisterInfo cntvTvalEl0 =
		register(ArmSystemRegister.CNTV_TVAL_EL0, 3, 3, 14, 3, 0);

	private static final SystemRegisterInfo cntvCtlEl0 =
		register(ArmSystemRegister.CNTV_CTL_EL0, 3, 3, 14, 3, 1);

	private static final SystemRegisterInfo cntvCvalEl0 =
		register(ArmSystemRegister.CNTV_CVAL_EL0, 3, 3, 14, 3, 2);


	/**
	 * The CNTHP entries repeat the CNTP layout with op1 4, giving 0xE710 to 0xE712.
	 */
	private static final SystemRegisterInfo cnthpTvalEl2 =
		register(ArmSystemRegister.CNTHP_TVAL_EL2, 3, 4, 14, 2, 0);

	private static final SystemRegisterInfo cnthpCtlEl2 =
		register(ArmSystemRegister.CNTHP_CTL_EL2, 3, 4, 14, 2, 1);

	private static final SystemRegisterInfo cnthpCvalEl2 =
		register(ArmSystemRegister.CNTHP_CVAL_EL2, 3, 4, 14, 2, 2);


	/**
	 * The CNTPS entries use op1 7, the widest op1 value here, giving 0xFF10 to 0xFF12.
	 */
	private static final SystemRegisterInfo cntpsTvalEl1 =
		register(ArmSystemRegister.CNTPS_TVAL_EL1, 3, 7, 14, 2, 0);

	private static final SystemRegisterInfo cntpsCtlEl1 =
		register(ArmSystemRegister.CNTPS_CTL_EL1, 3, 7, 14, 2, 1);

	private static final SystemRegisterInfo cntpsCvalEl1 =
		register(ArmSystemRegister.CNTPS_CVAL_EL1, 3, 7, 14, 2, 2);


	/*
	 * AArch32 registers
	 */
	private static final SystemRegisterInfo dacr32El2 =
		register(ArmSystemRegister.DACR32_EL2, 3, 4, 3, 0, 0);


	/**
	 * DACR32_EL2 packs to 0xE180 and IFSR32_EL2, with CRn 5 and op2 1, to 0xE281.
	 */
	private static final SystemRegisterInfo ifsr32El2 =
		register(ArmSystemRegister.IFSR32_EL2, 3, 4, 5, 0, 1);


	/**
	 * TEEHBR32_EL1 follows TEECR32_EL1 under op0 2 and op1 2, using CRn 1 to give 0x9080.
	 */
	private static final SystemRegisterInfo teehbr32El1 =
		register(ArmSystemRegister.TEEHBR32_EL1, 2, 2, 1, 0, 0);


	/**
	 * SDER32_EL3 sits between SCR_EL3 (op2 0) and CPTR_EL3 (op2 2) in the op1 6, CRn 1, CRm 1
	 * group, packing to 0xF089.
	 */
	private static final SystemRegisterInfo sder32El3 =
		register(ArmSystemRegister.SDER32_EL3, 3, 6, 1, 1, 1);


	/*
	 * Debug Registers
	 */
	private static final SystemRegisterInfo mdscrEl1 =
		register(ArmSystemRegister.MDSCR_EL1, 2, 0, 0, 2, 2);


	/**
	 * The debug entries mostly use op0 2, starting from 0x8000. MDSCR_EL1 packs to 0x8012, and
	 * MDCCSR_EL0, with op1 3 and CRm 1, to 0x9808.
	 */
	private static final SystemRegisterInfo mdccsrEl0 =
		register(ArmSystemRegister.MDCCSR_EL0, 2, 3, 0, 1, 0);

	private static final SystemRegisterInfo mdccintEl1 =
		register(ArmSystemRegister.MDCCINT_EL1, 2, 0, 0, 2, 0);


	/**
	 * DBGDTR_EL0 packs to 0x9820.
	 */
	private static final SystemRegisterInfo dbgdtrEl0 =
		register(ArmSystemRegister.DBGDTR_EL0, 2, 3, 0, 4, 0);

	private static final SystemRegisterInfo dbgdtrrxEl0 =
		register(ArmSystemRegister.DBGDTRRX_EL0, 2, 3, 0, 5, 0);

	/**
	 * DBGDTRTX_EL0 is given the same five fields as DBGDTRRX_EL0, so both pack to 0x9828 while
	 * keeping separate map entries.
	 */
	private static final SystemRegisterInfo dbgdtrtxEl0 =
		register(ArmSystemRegister.DBGDTRTX_EL0, 2, 3, 0, 5, 0);


	/**
	 * The OS debug entries share op2 2 and are spread by CRm: OSDTRRX_EL1 packs to 0x8002,
	 * OSDTRTX_EL1 to 0x801A and OSECCR_EL1 to 0x8032.
	 */
	private static final SystemRegisterInfo osdtrrxEl1 =
		register(ArmSystemRegister.OSDTRRX_EL1, 2, 0, 0, 0, 2);

	private static final SystemRegisterInfo osdtrtxEl1 =
		register(ArmSystemRegister.OSDTRTX_EL1, 2, 0, 0, 3, 2);

	private static final SystemRegisterInfo oseccrEl1 =
		register(ArmSystemRegister.OSECCR_EL1, 2, 0, 0, 6, 2);

	/**
	 * DBGVCR32_EL2 uses op1 4 and CRm 7, giving 0xA038.
	 */
	private static final SystemRegisterInfo dbgvcr32El2 =
		register(ArmSystemRegister.DBGVCR32_EL2, 2, 4, 0, 7, 0);


	/**
	 * Breakpoint value register n uses CRm n and op2 4, so its packed value is 0x8000 + n * 8 + 4.
	 * DBGBVR0_EL1 is 0x8004 and DBGBVR15_EL1 is 0x807C. CRm stops at 15, so sixteen entries fill
	 * the range.
	 */
	private static final SystemRegisterInfo dbgbvr0El1 =
		register(ArmSystemRegister.DBGBVR0_EL1, 2, 0, 0, 0, 4);

	private static final SystemRegisterInfo dbgbvr1El1 =
		register(ArmSystemRegister.DBGBVR1_EL1, 2, 0, 0, 1, 4);

	private static final SystemRegisterInfo dbgbvr2El1 =
		register(ArmSystemRegister.DBGBVR2_EL1, 2, 0, 0, 2, 4);

	private static final SystemRegisterInfo dbgbvr3El1 =
		register(ArmSystemRegister.DBGBVR3_EL1, 2, 0, 0, 3, 4);

	private static final SystemRegisterInfo dbgbvr4El1 =
		register(ArmSystemRegister.DBGBVR4_EL1, 2, 0, 0, 4, 4);

	private static final SystemRegisterInfo dbgbvr5El1 =
		register(ArmSystemRegister.DBGBVR5_EL1, 2, 0, 0, 5, 4);

	private static final SystemRegisterInfo dbgbvr6El1 =
		register(ArmSystemRegister.DBGBVR6_EL1, 2, 0, 0, 6, 4);

	private static final SystemRegisterInfo dbgbvr7El1 =
		register(ArmSystemRegister.DBGBVR7_EL1, 2, 0, 0, 7, 4);

	private static final SystemRegisterInfo dbgbvr8El1 =
		register(ArmSystemRegister.DBGBVR8_EL1, 2, 0, 0, 8, 4);

	private static final SystemRegisterInfo dbgbvr9El1 =
		register(ArmSystemRegister.DBGBVR9_EL1, 2, 0, 0, 9, 4);

	private static final SystemRegisterInfo dbgbvr10El1 =
		register(ArmSystemRegister.DBGBVR10_EL1, 2, 0, 0, 10, 4);

	private static final SystemRegisterInfo dbgbvr11El1 =
		register(ArmSystemRegister.DBGBVR11_EL1, 2, 0, 0, 11, 4);

	private static final SystemRegisterInfo dbgbvr12El1 =
		register(ArmSystemRegister.DBGBVR12_EL1, 2, 0, 0, 12, 4);

	private static final SystemRegisterInfo dbgbvr13El1 =
		register(ArmSystemRegister.DBGBVR13_EL1, 2, 0, 0, 13, 4);

	private static final SystemRegisterInfo dbgbvr14El1 =
		register(ArmSystemRegister.DBGBVR14_EL1, 2, 0, 0, 14, 4);

	private static final SystemRegisterInfo dbgbvr15El1 =
		register(ArmSystemRegister.DBGBVR15_EL1, 2, 0, 0, 15, 4);


	/**
	 * The breakpoint control registers follow the same CRm-equals-index rule with op2 5, from
	 * 0x8005 up to 0x807D.
	 */
	private static final SystemRegisterInfo dbgbcr0El1 =
		register(ArmSystemRegister.DBGBCR0_EL1, 2, 0, 0, 0, 5);

	private static final SystemRegisterInfo dbgbcr1El1 =
		register(ArmSystemRegister.DBGBCR1_EL1, 2, 0, 0, 1, 5);

	private static final SystemRegisterInfo dbgbcr2El1 =
		register(ArmSystemRegister.DBGBCR2_EL1, 2, 0, 0, 2, 5);

	private static final SystemRegisterInfo dbgbcr3El1 =
		register(ArmSystemRegister.DBGBCR3_EL1, 2, 0, 0, 3, 5);

	private static final SystemRegisterInfo dbgbcr4El1 =
		register(ArmSystemRegister.DBGBCR4_EL1, 2, 0, 0, 4, 5);

	private static final SystemRegisterInfo dbgbcr5El1 =
		register(ArmSystemRegister.DBGBCR5_EL1, 2, 0, 0, 5, 5);

	private static final SystemRegisterInfo dbgbcr6El1 =
		register(ArmSystemRegister.DBGBCR6_EL1, 2, 0, 0, 6, 5);

	private static final SystemRegisterInfo dbgbcr7El1 =
		register(ArmSystemRegister.DBGBCR7_EL1, 2, 0, 0, 7, 5);

	private static final SystemRegisterInfo dbgbcr8El1 =
		register(ArmSystemRegister.DBGBCR8_EL1, 2, 0, 0, 8, 5);

	private static final SystemRegisterInfo dbgbcr9El1 =
		register(ArmSystemRegister.DBGBCR9_EL1, 2, 0, 0, 9, 5);

	private static final SystemRegisterInfo dbgbcr10El1 =
		register(ArmSystemRegister.DBGBCR10_EL1, 2, 0, 0, 10, 5);

	private static final SystemRegisterInfo dbgbcr11El1 =
		register(ArmSystemRegister.DBGBCR11_EL1, 2, 0, 0, 11, 5);

	private static final SystemRegisterInfo dbgbcr12El1 =
		register(ArmSystemRegister.DBGBCR12_EL1, 2, 0, 0, 12, 5);

	private static final SystemRegisterInfo dbgbcr13El1 =
		register(ArmSystemRegister.DBGBCR13_EL1, 2, 0, 0, 13, 5);

	private static final SystemRegisterInfo dbgbcr14El1 =
		register(ArmSystemRegister.DBGBCR14_EL1, 2, 0, 0, 14, 5);

	private static final SystemRegisterInfo dbgbcr15El1 =
		register(ArmSystemRegister.DBGBCR15_EL1, 2, 0, 0, 15, 5);


	/**
	 * The watchpoint value registers use op2 6, from 0x8006 up to 0x807E.
	 */
	private static final SystemRegisterInfo dbgwvr0El1 =
		register(ArmSystemRegister.DBGWVR0_EL1, 2, 0, 0, 0, 6);

	private static final SystemRegisterInfo dbgwvr1El1 =
		register(ArmSystemRegister.DBGWVR1_EL1, 2, 0, 0, 1, 6);

	private static final SystemRegisterInfo dbgwvr2El1 =
		register(ArmSystemRegister.DBGWVR2_EL1, 2, 0, 0, 2, 6);

	private static final SystemRegisterInfo dbgwvr3El1 =
		register(ArmSystemRegister.DBGWVR3_EL1, 2, 0, 0, 3, 6);

	private static final SystemRegisterInfo dbgwvr4El1 =
		register(ArmSystemRegister.DBGWVR4_EL1, 2, 0, 0, 4, 6);

	private static final SystemRegisterInfo dbgwvr5El1 =
		register(ArmSystemRegister.DBGWVR5_EL1, 2, 0, 0, 5, 6);

	private static final SystemRegisterInfo dbgwvr6El1 =
		register(ArmSystemRegister.DBGWVR6_EL1, 2, 0, 0, 6, 6);

	private static final SystemRegisterInfo dbgwvr7El1 =
		register(ArmSystemRegister.DBGWVR7_EL1, 2, 0, 0, 7, 6);

	private static final SystemRegisterInfo dbgwvr8El1 =
		register(ArmSystemRegister.DBGWVR8_EL1, 2, 0, 0, 8, 6);

	private static final SystemRegisterInfo dbgwvr9El1 =
		register(ArmSystemRegister.DBGWVR9_EL1, 2, 0, 0, 9, 6);

	private static final SystemRegisterInfo dbgwvr10El1 =
		register(ArmSystemRegister.DBGWVR10_EL1, 2, 0, 0, 10, 6);

	private static final SystemRegisterInfo dbgwvr11El1 =
		register(ArmSystemRegister.DBGWVR11_EL1, 2, 0, 0, 11, 6);

	private static final SystemRegisterInfo dbgwvr12El1 =
		register(ArmSystemRegister.DBGWVR12_EL1, 2, 0, 0, 12, 6);

	private static final SystemRegisterInfo dbgwvr13El1 =
		register(ArmSystemRegister.DBGWVR13_EL1, 2, 0, 0, 13, 6);

	private static final SystemRegisterInfo dbgwvr14El1 =
		register(ArmSystemRegister.DBGWVR14_EL1, 2, 0, 0, 14, 6);

	private static final SystemRegisterInfo dbgwvr15El1 =
		register(ArmSystemRegister.DBGWVR15_EL1, 2, 0, 0, 15, 6);


	/**
	 * The watchpoint control registers use op2 7, from 0x8007 up to 0x807F, so op2 4 to 7 of every
	 * CRm under op0 2 and CRn 0 is taken.
	 */
	private static final SystemRegisterInfo dbgwcr0El1 =
		register(ArmSystemRegister.DBGWCR0_EL1, 2, 0, 0, 0, 7);

	private static final SystemRegisterInfo dbgwcr1El1 =
		register(ArmSystemRegister.DBGWCR1_EL1, 2, 0, 0, 1, 7);

	private static final SystemRegisterInfo dbgwcr2El1 =
		register(ArmSystemRegister.DBGWCR2_EL1, 2, 0, 0, 2, 7);

	private static final SystemRegisterInfo dbgwcr3El1 =
		register(ArmSystemRegister.DBGWCR3_EL1, 2, 0, 0, 3, 7);

	private static final SystemRegisterInfo dbgwcr4El1 =
		register(ArmSystemRegister.DBGWCR4_EL1, 2, 0, 0, 4, 7);

	private static final SystemRegisterInfo dbgwcr5El1 =
		register(ArmSystemRegister.DBGWCR5_EL1, 2, 0, 0, 5, 7);

	private static final SystemRegisterInfo dbgwcr6El1 =
		register(ArmSystemRegister.DBGWCR6_EL1, 2, 0, 0, 6, 7);

	private static final SystemRegisterInfo dbgwcr7El1 =
		register(ArmSystemRegister.DBGWCR7_EL1, 2, 0, 0, 7, 7);

	private static final SystemRegisterInfo dbgwcr8El1 =
		register(ArmSystemRegister.DBGWCR8_EL1, 2, 0, 0, 8, 7);

	private static final SystemRegisterInfo dbgwcr9El1 =
		register(ArmSystemRegister.DBGWCR9_EL1, 2, 0, 0, 9, 7);

	private static final SystemRegisterInfo dbgwcr10El1 =
		register(ArmSystemRegister.DBGWCR10_EL1, 2, 0, 0, 10, 7);

	private static final SystemRegisterInfo dbgwcr11El1 =
		register(ArmSystemRegister.DBGWCR11_EL1, 2, 0, 0, 11, 7);

	private static final SystemRegisterInfo dbgwcr12El1 =
		register(ArmSystemRegister.DBGWCR12_EL1, 2, 0, 0, 12, 7);

	private static final SystemRegisterInfo dbgwcr13El1 =
		register(ArmSystemRegister.DBGWCR13_EL1, 2, 0, 0, 13, 7);

	private static final SystemRegisterInfo dbgwcr14El1 =
		register(ArmSystemRegister.DBGWCR14_EL1, 2, 0, 0, 14, 7);

	private static final SystemRegisterInfo dbgwcr15El1 =
		register(ArmSystemRegister.DBGWCR15_EL1, 2, 0, 0, 15, 7);


	/**
	 * CRn 1 adds 0x80: MDRAR_EL1 packs to 0x8080, and the op2 4 entries that follow differ by CRm
	 * (OSLAR_EL1 0x8084, OSLSR_EL1 0x808C, OSDLR_EL1 0x809C, DBGPRCR_EL1 0x80A4).
	 */
	private static final SystemRegisterInfo mdrarEl1 =
		register(ArmSystemRegister.MDRAR_EL1, 2, 0, 1, 0, 0);

	private static final SystemRegisterInfo oslarEl1 =
		register(ArmSystemRegister.OSLAR_EL1, 2, 0, 1, 0, 4);

	private static final SystemRegisterInfo oslsrEl1 =
		register(ArmSystemRegister.OSLSR_EL1, 2, 0, 1, 1, 4);

	private static final SystemRegisterInfo osdlrEl1 =
		register(ArmSystemRegister.OSDLR_EL1, 2, 0, 1, 3, 4);

	private static final SystemRegisterInfo dbgprcrEl1 =
		register(ArmSystemRegister.DBGPRCR_EL1, 2, 0, 1, 4, 4);


	/**
	 * The claim and authentication entries use CRn 7 and op2 6. DBGCLAIMSET_EL1 with CRm 8 packs
	 * to 0x83C6, DBGCLAIMCLR_EL1 to 0x83CE and DBGAUTHSTATUS_EL1 with CRm 14 to 0x83F6.
	 */
	private static final SystemRegisterInfo dbgclaimsetEl1 =
		register(ArmSystemRegister.DBGCLAIMSET_EL1, 2, 0, 7, 8, 6);

	private static final SystemRegisterInfo dbgclaimclrEl1 =
		register(ArmSystemRegister.DBGCLAIMCLR_EL1, 2, 0, 7, 9, 6);

	private static final SystemRegisterInfo dbgauthstatusEl1 =
		register(ArmSystemRegister.DBGAUTHSTATUS_EL1, 2, 0, 7, 14, 6);

	/*
	 * Performance Monitor Registers
	 */
	private static final SystemRegisterInfo pmcrEl0 =
		register(ArmSystemRegister.PMCR_EL0, 3, 3, 9, 12, 0);


	/**
	 * The performance monitor entries use CRn 9 (0x480) and op1 3. In the CRm 12 group, op2
	 * numbers them: PMCR_EL0 is 0xDCE0, PMCNTENSET_EL0 0xDCE1 and PMCNTENCLR_EL0 0xDCE2.
	 */
	private static final SystemRegisterInfo pmcntensetEl0 =
		register(ArmSystemRegister.PMCNTENSET_EL0, 3, 3, 9, 12, 1);

	private static final SystemRegisterInfo pmcntenclrEl0 =
		register(ArmSystemRegister.PMCNTENCLR_EL0, 3, 3, 9, 12, 2);


	/**
	 * PMOVSCLR_EL0 continues the CRm 12 group at op2 3, giving 0xDCE3.
	 */
	private static final SystemRegisterInfo pmovsclrEl0 =
		register(ArmSystemRegister.PMOVSCLR_EL0, 3, 3, 9, 12, 3);


	/**
	 * PMSWINC_EL0 takes op2 4, giving 0xDCE4.
	 */
	private static final SystemRegisterInfo pmswincEl0 =
		register(ArmSystemRegister.PMSWINC_EL0, 3, 3, 9, 12, 4);


	/**
	 * PMSELR_EL0 takes op2 5, giving 0xDCE5.
	 */
	private static final SystemRegisterInfo pmselrEl0 =
		register(ArmSystemRegister.PMSELR_EL0, 3, 3, 9, 12, 5);


	/**
	 * PMCEID0_EL0 and PMCEID1_EL0 fill the last two slots of the CRm 12 group, 0xDCE6 and 0xDCE7.
	 */
	private static final SystemRegisterInfo pmceid0El0 =
		register(ArmSystemRegister.PMCEID0_EL0, 3, 3, 9, 12, 6);

	private static final SystemRegisterInfo pmceid1El0 =
		register(ArmSystemRegister.PMCEID1_EL0, 3, 3, 9, 12, 7);


	/**
	 * CRm 13 starts a new group at 0xDCE8 for PMCCNTR_EL0.
	 */
	private static final SystemRegisterInfo pmccntrEl0 =
		register(ArmSystemRegister.PMCCNTR_EL0, 3, 3, 9, 13, 0);


	/**
	 * PMXEVTYPER_EL0 follows at op2 1, giving 0xDCE9.
	 */
	private static final SystemRegisterInfo pmxevtyperEl0 =
		register(ArmSystemRegister.PMXEVTYPER_EL0, 3, 3, 9, 13, 1);


	/**
	 * PMXEVCNTR_EL0 follows at op2 2, giving 0xDCEA.
	 */
	private static final SystemRegisterInfo pmxevcntrEl0 =
		register(ArmSystemRegister.PMXEVCNTR_EL0, 3, 3, 9, 13, 2);


	/**
	 * CRm 14 starts the next group, with PMUSERENR_EL0 at 0xDCF0.
	 */
	private static final SystemRegisterInfo pmuserenrEl0 =
		register(ArmSystemRegister.PMUSERENR_EL0, 3, 3, 9, 14, 0);


	/**
	 * PMINTENSET_EL1 and PMINTENCLR_EL1 share CRm 14 but use op1 0, so they pack to 0xC4F1 and
	 * 0xC4F2 rather than sitting beside the op1 3 entries.
	 */
	private static final SystemRegisterInfo pmintensetEl1 =
		register(ArmSystemRegister.PMINTENSET_EL1, 3, 0, 9, 14, 1);

	private static final SystemRegisterInfo pmintenclrEl1 =
		register(ArmSystemRegister.PMINTENCLR_EL1, 3, 0, 9, 14, 2);


	/**
	 * PMOVSSET_EL0 returns to op1 3 at op2 3, giving 0xDCF3.
	 */
	private static final SystemRegisterInfo pmovssetEl0 =
		register(ArmSystemRegister.PMOVSSET_EL0, 3, 3, 9, 14, 3);


	/**
	 * Event counter n uses CRm 8 + n / 8 and op2 n % 8 under CRn 14. Each CRm step adds 8 to the
	 * packed value and each op2 step adds 1, so counter n packs to 0xDF40 + n. For example,
	 * counter 13 takes CRm 9, op2 5, giving 0xDF4D.
	 */
	private static final SystemRegisterInfo pmevcntr0El0  = register(ArmSystemRegister.PMEVCNTR0_EL0,  3, 3, 14, 8, 0);
	private static final SystemRegisterInfo pmevcntr1El0  = register(ArmSystemRegister.PMEVCNTR1_EL0,  3, 3, 14, 8, 1);
	private static final SystemRegisterInfo pmevcntr2El0  = register(ArmSystemRegister.PMEVCNTR2_EL0,  3, 3, 14, 8, 2);
	private static final SystemRegisterInfo pmevcntr3El0  = register(ArmSystemRegister.PMEVCNTR3_EL0,  3, 3, 14, 8, 3);
	private static final SystemRegisterInfo pmevcntr4El0  = register(ArmSystemRegister.PMEVCNTR4_EL0,  3, 3, 14, 8, 4);
	private static final SystemRegisterInfo pmevcntr5El0  = register(ArmSystemRegister.PMEVCNTR5_EL0,  3, 3, 14, 8, 5);
	private static final SystemRegisterInfo pmevcntr6El0  = register(ArmSystemRegister.PMEVCNTR6_EL0,  3, 3, 14, 8, 6);
	private static final SystemRegisterInfo pmevcntr7El0  = register(ArmSystemRegister.PMEVCNTR7_EL0,  3, 3, 14, 8, 7);
	private static final SystemRegisterInfo pmevcntr8El0  = register(ArmSystemRegister.PMEVCNTR8_EL0,  3, 3, 14, 9, 0);
	private static final SystemRegisterInfo pmevcntr9El0  = register(ArmSystemRegister.PMEVCNTR9_EL0,  3, 3, 14, 9, 1);
	private static final SystemRegisterInfo pmevcntr10El0 = register(ArmSystemRegister.PMEVCNTR10_EL0, 3, 3, 14, 9, 2);
	private static final SystemRegisterInfo pmevcntr11El0 = register(ArmSystemRegister.PMEVCNTR11_EL0, 3, 3, 14, 9, 3);
	private static final SystemRegisterInfo pmevcntr12El0 = register(ArmSystemRegister.PMEVCNTR12_EL0, 3, 3, 14, 9, 4);
	private static final SystemRegisterInfo pmevcntr13El0 = register(ArmSystemRegister.PMEVCNTR13_EL0, 3, 3, 14, 9, 5);
	private static final SystemRegisterInfo pmevcntr14El0 = register(ArmSystemRegister.PMEVCNTR14_EL0, 3, 3, 14, 9, 6);
	private static final SystemRegisterInfo pmevcntr15El0 = register(ArmSystemRegister.PMEVCNTR15_EL0, 3, 3, 14, 9, 7);
	private static final SystemRegisterInfo pmevcntr16El0 = register(ArmSystemRegister.PMEVCNTR16_EL0, 3, 3, 14, 10, 0);
	private static final SystemRegisterInfo pmevcntr17El0 = register(ArmSystemRegister.PMEVCNTR17_EL0, 3, 3, 14, 10, 1);
	private static final SystemRegisterInfo pmevcntr18El0 = register(ArmSystemRegister.PMEVCNTR18_EL0, 3, 3, 14, 10, 2);
	private static final SystemRegisterInfo pmevcntr19El0 = register(ArmSystemRegister.PMEVCNTR19_EL0, 3, 3, 14, 10, 3);
	private static final SystemRegisterInfo pmevcntr20El0 = register(ArmSystemRegister.PMEVCNTR20_EL0, 3, 3, 14, 10, 4);
	private static final SystemRegisterInfo pmevcntr21El0 = register(ArmSystemRegister.PMEVCNTR21_EL0, 3, 3, 14, 10, 5);
	private static final SystemRegisterInfo pmevcntr22El0 = register(ArmSystemRegister.PMEVCNTR22_EL0, 3, 3, 14, 10, 6);
	private static final SystemRegisterInfo pmevcntr23El0 = register(ArmSystemRegister.PMEVCNTR23_EL0, 3, 3, 14, 10, 7);
	private static final SystemRegisterInfo pmevcntr24El0 = register(ArmSystemRegister.PMEVCNTR24_EL0, 3, 3, 14, 11, 0);
	private static final SystemRegisterInfo pmevcntr25El0 = register(ArmSystemRegister.PMEVCNTR25_EL0, 3, 3, 14, 11, 1);
	private static final SystemRegisterInfo pmevcntr26El0 = register(ArmSystemRegister.PMEVCNTR26_EL0, 3, 3, 14, 11, 2);
	private static final SystemRegisterInfo pmevcntr27El0 = register(ArmSystemRegister.PMEVCNTR27_EL0, 3, 3, 14, 11, 3);
	private static final SystemRegisterInfo pmevcntr28El0 = register(ArmSystemRegister.PMEVCNTR28_EL0, 3, 3, 14, 11, 4);
	private static final SystemRegisterInfo pmevcntr29El0 = register(ArmSystemRegister.PMEVCNTR29_EL0, 3, 3, 14, 11, 5);
	private static final SystemRegisterInfo pmevcntr30El0 = register(ArmSystemRegister.PMEVCNTR30_EL0, 3, 3, 14, 11, 6);


	/**
	 * Event type register n uses CRm 12 + n / 8 and op2 n % 8, so it packs to 0xDF60 + n. Type
	 * register 30 takes CRm 15, op2 6, giving 0xDF7E.
	 */
	private static final SystemRegisterInfo pmevtyper0El0  = register(ArmSystemRegister.PMEVTYPER0_EL0,  3, 3, 14, 12, 0);
	private static final SystemRegisterInfo pmevtyper1El0  = register(ArmSystemRegister.PMEVTYPER1_EL0,  3, 3, 14, 12, 1);
	private static final SystemRegisterInfo pmevtyper2El0  = register(ArmSystemRegister.PMEVTYPER2_EL0,  3, 3, 14, 12, 2);
	private static final SystemRegisterInfo pmevtyper3El0  = register(ArmSystemRegister.PMEVTYPER3_EL0,  3, 3, 14, 12, 3);
	private static final SystemRegisterInfo pmevtyper4El0  = register(ArmSystemRegister.PMEVTYPER4_EL0,  3, 3, 14, 12, 4);
	private static final SystemRegisterInfo pmevtyper5El0  = register(ArmSystemRegister.PMEVTYPER5_EL0,  3, 3, 14, 12, 5);
	private static final SystemRegisterInfo pmevtyper6El0  = register(ArmSystemRegister.PMEVTYPER6_EL0,  3, 3, 14, 12, 6);
	private static final SystemRegisterInfo pmevtyper7El0  = register(ArmSystemRegister.PMEVTYPER7_EL0,  3, 3, 14, 12, 7);
	private static final SystemRegisterInfo pmevtyper8El0  = register(ArmSystemRegister.PMEVTYPER8_EL0,  3, 3, 14, 13, 0);
	private static final SystemRegisterInfo pmevtyper9El0  = register(ArmSystemRegister.PMEVTYPER9_EL0,  3, 3, 14, 13, 1);
	private static final SystemRegisterInfo pmevtyper10El0 = register(ArmSystemRegister.PMEVTYPER10_EL0, 3, 3, 14, 13, 2);
	private static final SystemRegisterInfo pmevtyper11El0 = register(ArmSystemRegister.PMEVTYPER11_EL0, 3, 3, 14, 13, 3);
	private static final SystemRegisterInfo pmevtyper12El0 = register(ArmSystemRegister.PMEVTYPER12_EL0, 3, 3, 14, 13, 4);
	private static final SystemRegisterInfo pmevtyper13El0 = register(ArmSystemRegister.PMEVTYPER13_EL0, 3, 3, 14, 13, 5);
	private static final SystemRegisterInfo pmevtyper14El0 = register(ArmSystemRegister.PMEVTYPER14_EL0, 3, 3, 14, 13, 6);
	private static final SystemRegisterInfo pmevtyper15El0 = register(ArmSystemRegister.PMEVTYPER15_EL0, 3, 3, 14, 13, 7);
	private static final SystemRegisterInfo pmevtyper16El0 = register(ArmSystemRegister.PMEVTYPER16_EL0, 3, 3, 14, 14, 0);
	private static final SystemRegisterInfo pmevtyper17El0 = register(ArmSystemRegister.PMEVTYPER17_EL0, 3, 3, 14, 14, 1);
	private static final SystemRegisterInfo pmevtyper18El0 = register(ArmSystemRegister.PMEVTYPER18_EL0, 3, 3, 14, 14, 2);
	private static final SystemRegisterInfo pmevtyper19El0 = register(ArmSystemRegister.PMEVTYPER19_EL0, 3, 3, 14, 14, 3);
	private static final SystemRegisterInfo pmevtyper20El0 = register(ArmSystemRegister.PMEVTYPER20_EL0, 3, 3, 14, 14, 4);
	private static final SystemRegisterInfo pmevtyper21El0 = register(ArmSystemRegister.PMEVTYPER21_EL0, 3, 3, 14, 14, 5);
	private static final SystemRegisterInfo pmevtyper22El0 = register(ArmSystemRegister.PMEVTYPER22_EL0, 3, 3, 14, 14, 6);
	private static final SystemRegisterInfo pmevtyper23El0 = register(ArmSystemRegister.PMEVTYPER23_EL0, 3, 3, 14, 14, 7);
	private static final SystemRegisterInfo pmevtyper24El0 = register(ArmSystemRegister.PMEVTYPER24_EL0, 3, 3, 14, 15, 0);
	private static final SystemRegisterInfo pmevtyper25El0 = register(ArmSystemRegister.PMEVTYPER25_EL0, 3, 3, 14, 15, 1);
	private static final SystemRegisterInfo pmevtyper26El0 = register(ArmSystemRegister.PMEVTYPER26_EL0, 3, 3, 14, 15, 2);
	private static final SystemRegisterInfo pmevtyper27El0 = register(ArmSystemRegister.PMEVTYPER27_EL0, 3, 3, 14, 15, 3);
	private static final SystemRegisterInfo pmevtyper28El0 = register(ArmSystemRegister.PMEVTYPER28_EL0, 3, 3, 14, 15, 4);
	private static final SystemRegisterInfo pmevtyper29El0 = register(ArmSystemRegister.PMEVTYPER29_EL0, 3, 3, 14, 15, 5);
	private static final SystemRegisterInfo pmevtyper30El0 = register(ArmSystemRegister.PMEVTYPER30_EL0, 3, 3, 14, 15, 6);


	/**
	 * PMCCFILTR_EL0 occupies the slot that would be event type 31 (CRm 15, op2 7), giving 0xDF7F.
	 */
	private static final SystemRegisterInfo pmccfiltrEl0 =
		register(ArmSystemRegister.PMCCFILTR_EL0, 3, 3, 14, 15, 7);


	/**
	 * Lists the same instances the field initializers already stored in registry, in declaration
	 * order, while forRegister reads only the map. The array initializer runs after every field
	 * above it, so each element is non-null. A register field declared below this array would show
	 * up here as null.
	 */
	private static final SystemRegisterInfo[] registers = {
		/*
		 * VMSA Program Status Registers
		 */
		spsrEl1,
		elrEl1,
		spEl0,
		spsel,
		daif,
		currentel,
		nzcv,
		fpcr,
		fpsr,
		dspsrEl0,
		dlrEl0,
		spsrEl2,
		elrEl2,
		spEl1,
		spsrIrq,
		spsrAbt,
		spsrUnd,
		spsrFiq,
		spsrEl3,
		elrEl3,
		spEl2,
		spsrSvc,
		spsrHyp,
		/*
		 * VMSA Identification Registers
		 */
		midrEl1,
		ctrEl0,
		mpidrEl1,
		revidrEl1,
		aidrEl1,
		dczidEl0,
		idDfr0El1,
		idPfr0El1,
		idPfr1El1,
		idAfr0El1,
		idMmfr0El1,
		idMmfr1El1,
		idMmfr2El1,
		idMmfr3El1,
		idIsar0El1,
		idIsar1El1,
		idIsar2El1,
		idIsar3El1,
		idIsar4El1,
		idIsar5El1,
		mvfr0El1,
		mvfr1El1,
		mvfr2El1,
		ccsidrEl1,
		idAa64pfr0El1,
		idAa64pfr1El1,
		idAa64dfr0El1,
		idAa64dfr1El1,
		idAa64isar0El1,
		idAa64isar1El1,
		idAa64mmfr0El1,
		idAa64mmfr1El1,
		idAa64afr0El1,
		idAa64afr1El1,
		clidrEl1,
		csselrEl1,
		vpidrEl2,
		vmpidrEl2,
		/*
		 * VMSA System Control Registers
		 */
		sctlrEl1,
		sctlrEl2,
		sctlrEl3,
		actlrEl1,
		actlrEl2,
		actlrEl3,
		cpacrEl1,
		cptrEl2,
		cptrEl3,
		scrEl3,
		hcrEl2,
		mdcrEl2,
		mdcrEl3,
		hstrEl2,
		hacrEl2,
		/*
		 * VMSA Memory Protection and Control
		 */
		ttbr0El1,
		ttbr1El1,
		ttbr0El2,
		ttbr0El3,
		vttbrEl2,
		tcrEl1,
		tcrEl2,
		tcrEl3,
		vtcrEl2,
		/*
		 * VMSA Reliability, Availability, and Serviceability (RAS) registers.
		 */
		afsr0El1,
		afsr1El1,
		afsr0El2,
		afsr1El2,
		afsr0El3,
		afsr1El3,
		esrEl1,
		esrEl2,
		esrEl3,
		fpexc32El2,
		farEl1,
		farEl2,
		farEl3,
		hpfarEl2,
		parEl1,
		/*
		 * VMSA Memory Attribute Indirection Registers
		 */
		mairEl1,
		mairEl2,
		mairEl3,
		amairEl1,
		amairEl2,
		amairEl3,
		/*
		 * VMSA Exception vector registers
		 */
		vbarEl1,
		vbarEl2,
		vbarEl3,
		rvbarEl1,
		rvbarEl2,
		rvbarEl3,
		rmrEl1,
		rmrEl2,
		rmrEl3,
		isrEl1,
		/*
		 * VMSA Thread Pointer, ID and Organizational Registers
		 */
		contextidrEl1,
		tpidrEl0,
		tpidrroEl0,
		tpidrEl1,
		tpidrEl2,
		tpidrEl3,
		teecr32El1,
		/*
		 * VMSA Generic Timer Registers
		 */
		cntfrqEl0,
		cntpctEl0,
		cntvctEl0,
		cntvoffEl2,
		cntkctlEl1,
		cnthctlEl2,
		cntpTvalEl0,
		cntpCtlEl0,
		cntpCvalEl0,
		cntvTvalEl0,
		cntvCtlEl0,
		cntvCvalEl0,
		cnthpTvalEl2,
		cnthpCtlEl2,
		cnthpCvalEl2,
		cntpsTvalEl1,
		cntpsCtlEl1,
		cntpsCvalEl1,
		/*
		 * AArch32 registers
		 */
		dacr32El2,
		ifsr32El2,
		teehbr32El1,
		sder32El3,
		/*
		 * Debug Registers
		 */
		mdscrEl1,
		mdccsrEl0,
		mdccintEl1,
		dbgdtrEl0,
		dbgdtrrxEl0,
		dbgdtrtxEl0,
		osdtrrxEl1,
		osdtrtxEl1,
		oseccrEl1,
		dbgvcr32El2,
		dbgbvr0El1,
		dbgbvr1El1,
		dbgbvr2El1,
		dbgbvr3El1,
		dbgbvr4El1,
		dbgbvr5El1,
		dbgbvr6El1,
		dbgbvr7El1,
		dbgbvr8El1,
		dbgbvr9El1,
		dbgbvr10El1,
		dbgbvr11El1,
		dbgbvr12El1,
		dbgbvr13El1,
		dbgbvr14El1,
		dbgbvr15El1,
		dbgbcr0El1,
		dbgbcr1El1,
		dbgbcr2El1,
		dbgbcr3El1,
		dbgbcr4El1,
		dbgbcr5El1,
		dbgbcr6El1,
		dbgbcr7El1,
		dbgbcr8El1,
		dbgbcr9El1,
		dbgbcr10El1,
		dbgbcr11El1,
		dbgbcr12El1,
		dbgbcr13El1,
		dbgbcr14El1,
		dbgbcr15El1,
		dbgwvr0El1,
		dbgwvr1El1,
		dbgwvr2El1,
		dbgwvr3El1,
		dbgwvr4El1,
		dbgwvr5El1,
		dbgwvr6El1,
		dbgwvr7El1,
		dbgwvr8El1,
		dbgwvr9El1,
		dbgwvr10El1,
		dbgwvr11El1,
		dbgwvr12El1,
		dbgwvr13El1,
		dbgwvr14El1,
		dbgwvr15El1,
		dbgwcr0El1,
		dbgwcr1El1,
		dbgwcr2El1,
		dbgwcr3El1,
		dbgwcr4El1,
		dbgwcr5El1,
		dbgwcr6El1,
		dbgwcr7El1,
		dbgwcr8El1,
		dbgwcr9El1,
		dbgwcr10El1,
		dbgwcr11El1,
		dbgwcr12El1,
		dbgwcr13El1,
		dbgwcr14El1,
		dbgwcr15El1,
		mdrarEl1,
		oslarEl1,
		oslsrEl1,
		osdlrEl1,
		dbgprcrEl1,
		dbgclaimsetEl1,
		dbgclaimclrEl1,
		dbgauthstatusEl1,
		/*
		 * Performance Monitor Registers
		 */
		pmcrEl0,
		pmcntensetEl0,
		pmcntenclrEl0,
		pmovsclrEl0,
		pmswincEl0,
		pmselrEl0,
		pmceid0El0,
		pmceid1El0,
		pmccntrEl0,
		pmxevtyperEl0,
		pmxevcntrEl0,
		pmuserenrEl0,
		pmintensetEl1,
		pmintenclrEl1,
		pmovssetEl0,
		pmevcntr0El0,
		pmevcntr1El0,
		pmevcntr2El0,
		pmevcntr3El0,
		pmevcntr4El0,
		pmevcntr5El0,
		pmevcntr6El0,
		pmevcntr7El0,
		pmevcntr8El0,
		pmevcntr9El0,
		pmevcntr10El0,
		pmevcntr11El0,
		pmevcntr12El0,
		pmevcntr13El0,
		pmevcntr14El0,
		pmevcntr15El0,
		pmevcntr16El0,
		pmevcntr17El0,
		pmevcntr18El0,
		pmevcntr19El0,
		pmevcntr20El0,
		pmevcntr21El0,
		pmevcntr22El0,
		pmevcntr23El0,
		pmevcntr24El0,
		pmevcntr25El0,
		pmevcntr26El0,
		pmevcntr27El0,
		pmevcntr28El0,
		pmevcntr29El0,
		pmevcntr30El0,
		pmevtyper0El0,
		pmevtyper1El0,
		pmevtyper2El0,
		pmevtyper3El0,
		pmevtyper4El0,
		pmevtyper5El0,
		pmevtyper6El0,
		pmevtyper7El0,
		pmevtyper8El0,
		pmevtyper9El0,
		pmevtyper10El0,
		pmevtyper11El0,
		pmevtyper12El0,
		pmevtyper13El0,
		pmevtyper14El0,
		pmevtyper15El0,
		pmevtyper16El0,
		pmevtyper17El0,
		pmevtyper18El0,
		pmevtyper19El0,
		pmevtyper20El0,
		pmevtyper21El0,
		pmevtyper22El0,
		pmevtyper23El0,
		pmevtyper24El0,
		pmevtyper25El0,
		pmevtyper26El0,
		pmevtyper27El0,
		pmevtyper28El0,
		pmevtyper29El0,
		pmevtyper30El0,
		pmccfiltrEl0
	};


	/**
	 * Returns the one record built during class initialization, so repeated calls for a constant
	 * yield the same instance. Callers can compare encodings directly or use the record's register
	 * field.
	 */
	public static final SystemRegisterInfo forRegister(final ArmSystemRegister register) {
		final SystemRegisterInfo val = registry.get(register);
		// A null result covers both a constant no initializer registered and a null argument,
		// because EnumMap.get returns null for a null key instead of throwing. In the latter case
		// the message reads "no description for null".
		if (val == null) {
			throw new IllegalArgumentException("no description for " + register);
		}
		return val;
	}

}
