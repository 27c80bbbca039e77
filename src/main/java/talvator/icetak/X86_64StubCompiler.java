/*
 * Generates native call stubs from an argument and return description. isSupported accepts only
 * the default calling convention, the listed return kinds, and argument lists made of integer-like
 * and float kinds with at most six integer and eight floating arguments. emitStub assumes such a
 * signature and throws IllegalArgumentException when the counts exceed those limits. emitStub
 * drives an Assembler through a frame prologue, widening of small integer arguments, a call to the
 * target address, an optional post-hook call, widening of the result and a frame epilogue. It then
 * appends a StubEntry to the inherited stubs list; the static register tables are shared by every
 * stub.
 */
package talvator.icetak;

import com.kenai.jffi.k;

final class X86_64StubCompiler extends Stub {
   /**
    * Six registers, matching the limit of six integer arguments; argSlots and tempSlots are
    * registers 2 to 7, so index i names register i + 2.
    */
   static final Reg[] argSlots;
   static final Reg[] tempSlots;
   /**
    * Eight registers, 0 to 7; index 0 is where the result is widened, stored and reloaded.
    */
   static final Reg[] argSlotsFull;
   static final Reg[] tempSlotsFull;

   /**
    * Counts FLOAT and DOUBLE arguments; falling through to the empty default after the increment
    * adds nothing more.
    */
   static int countFloatArgs(Argument[] args) {
      int count = 0;
      Argument[] argArray = args;
      int length = args.length;

      for(int i = 0; i < length; ++i) {
         ArgKind arg = argArray[i];
         switch(arg.getKind()) {
         case FLOAT:
         case DOUBLE:
            ++count;
         default:
         }
      }

      return count;
   }

   /**
    * Counts arguments whose kind ordinal is one of the listed values; emitStub uses this count to
    * size the widening loop and to enforce the six-argument limit.
    */
   static int countIntArgs(Argument[] args) {
      int count = 0;
      Argument[] argArray = args;
      int length = args.length;

      for(int i = 0; i < length; ++i) {
         ArgKind arg = argArray[i];
         switch(arg.getKind().ordinal()) {
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
         case 9:
         case 10:
         case 14:
            ++count;
         default:
         }
      }

      return count;
   }

   X86_64StubCompiler(NativeContext context) {
      super(context);
   }

   @Override
   boolean isSupported(AnnotatedMemberInfo returnType, Argument[] args, CallingConvention convention) {
      // Any convention other than DEFAULT is rejected before the return kind is examined.
      if (convention != CallingConvention.DEFAULT) {
         return false;
      } else {
         switch(returnType.getKind()) {
         case VOID:
         case SCHAR:
         case UCHAR:
         case SSHORT:
         case USHORT:
         case SINT:
         case UINT:
         case SLONG:
         case ULONG:
         case SLONGLONG:
         case ULONGLONG:
         case FLOAT:
         case DOUBLE:
         case ADDRESS:
            int floatCount = 0;
            int intCount = 0;
            Argument[] argArray = args;
            int length = args.length;

            for(int i = 0; i < length; ++i) {
               ArgKind arg = argArray[i];
               switch(arg.getKind()) {
               case SCHAR:
               case UCHAR:
               case SSHORT:
               case USHORT:
               case SINT:
               case UINT:
               case SLONG:
               case ULONG:
               case SLONGLONG:
               case ULONGLONG:
               case ADDRESS:
                  ++intCount;
                  break;
               case FLOAT:
               case DOUBLE:
                  ++floatCount;
                  break;
               // Any argument kind outside the integer and float groups makes the whole signature
               // unsupported.
               default:
                  return false;
               }
            }

            // When a limit is exceeded, control falls through into default and returns false; for
            // example, seven SINT arguments give intCount 7, so the result is false.
            if (intCount <= 6 && floatCount <= 8) {
               return true;
            }
         default:
            return false;
         }
      }
   }

   @Override
   final void emitStub(k function, String name, AnnotatedMemberInfo returnType, Argument[] args, Class resultClass, Class[] paramClasses, CallingConvention convention, boolean callPostHook) {
      Assembler assembler = new Assembler(Platform.defaultPlatform);
      int intCount = countIntArgs(args);
      int floatCount = countFloatArgs(args);
      // Prologue: registers 29 and 30 are stored as a pair with a pre-indexed -32 adjustment of
      // register 31, reserving 32 bytes, and register 29 then copies register 31 as the frame
      // base.
      Mov framePush = new Mov(Reg.w(31), Imm.of(-32L));
      assembler.storePairPre(Reg.w(29), Reg.w(30), framePush);
      assembler.moveRegister(Reg.w(29), Reg.w(31));
      switch(returnType.getKind().ordinal()) {
      case 5:
      case 6:
         break;
      default:
         switch(returnType.getKind().ordinal()) {
         default:
         }
      }

      // Only the first min(intCount, 6) argument positions are widened; for example, with 3
      // integer arguments, positions 0 to 2 are handled.
      int registerArgs = Math.min(intCount, 6);

      // Widen integer arguments to full register width
      for(int i = 0; i < registerArgs; ++i) {
         // Byte, short and int kinds are sign- or zero-extended from the argument register into
         // its temp register before the move to the full-width slot; other kinds are only moved.
         switch(args[i].getKind()) {
         case UCHAR:
            assembler.zeroExtendByte(tempSlots[i], argSlots[i]);
            assembler.moveRegister(tempSlotsFull[i], tempSlots[i]);
            break;
         case SCHAR:
            assembler.signExtendByte(tempSlots[i], argSlots[i]);
            assembler.moveRegister(tempSlotsFull[i], tempSlots[i]);
            break;
         case SSHORT:
            assembler.signExtendShort(tempSlots[i], argSlots[i]);
            assembler.moveRegister(tempSlotsFull[i], tempSlots[i]);
            break;
         case USHORT:
            assembler.zeroExtendShort(tempSlots[i], argSlots[i]);
            assembler.moveRegister(tempSlotsFull[i], tempSlots[i]);
            break;
         case SINT:
            assembler.signExtendInt(tempSlots[i], argSlots[i]);
            assembler.moveRegister(tempSlotsFull[i], tempSlots[i]);
            break;
         case UINT:
            assembler.zeroExtendInt(tempSlots[i], argSlots[i]);
            assembler.moveRegister(tempSlotsFull[i], tempSlots[i]);
            break;
         default:
            assembler.moveRegister(tempSlotsFull[i], tempSlots[i]);
         }
      }

      if (intCount > 6) {
         // These limits repeat those in isSupported, so reaching a throw means emitStub was called
         // for a signature that isSupported rejects.
         throw new IllegalArgumentException("integer argument count > 6");
      } else if (floatCount > 8) {
         throw new IllegalArgumentException("float argument count > 8");
      } else {
         // Result spill slot at offset 16 from the frame base, inside the 32 bytes reserved by the
         // prologue.
         Load resultSlot = new Load(Reg.w(29), Imm.of(16L));
         long address = function.d();
         // Load the 64-bit target address 16 bits at a time, then call it
         assembler.moveWideZero(Reg.w(9), Imm.of((short)((int)(address & 65535L))));

         int part;
         Shift shift;
         // Parts 1 to 3 supply bits 16-31, 32-47 and 48-63 while keeping the lower bits; for
         // example, part 2 takes (address >> 32) & 0xFFFF at shift 32.
         for(part = 1; part < 4; ++part) {
            shift = new Shift(1, part * 16);
            assembler.moveWideKeep(Reg.w(9), Imm.of((short)((int)(address >> part * 16 & 65535L))), shift);
         }

         assembler.branchLink(Reg.w(9));
         // With the post hook, a non-void result is stored to the frame slot before the hook is
         // called and reloaded afterwards with a load matching the return kind. The value read
         // after the hook is therefore the one saved before it.
         if (callPostHook) {
            switch(returnType.getKind()) {
            case VOID:
               break;
            default:
               assembler.storeValue(tempSlotsFull[0], resultSlot);
            }

            // The hook address comes from Constants2.callTarget and is loaded into register 9 with
            // the same four-part sequence.
            address = Constants2.callTarget;
            assembler.moveWideZero(Reg.w(9), Imm.of((short)((int)(address & 65535L))));

            for(part = 1; part < 4; ++part) {
               shift = new Shift(1, part * 16);
               assembler.moveWideKeep(Reg.w(9), Imm.of((short)((int)(address >> part * 16 & 65535L))), shift);
            }

            assembler.branchLink(Reg.w(9));
            switch(returnType.getKind()) {
            case VOID:
               break;
            case SCHAR:
               assembler.loadSignedByte(tempSlotsFull[0], resultSlot);
               break;
            case SINT:
               assembler.loadSignedInt(tempSlotsFull[0], resultSlot);
               break;
            case SSHORT:
               assembler.loadSignedShort(tempSlotsFull[0], resultSlot);
               break;
            case UCHAR:
               assembler.loadByte(tempSlotsFull[0], resultSlot);
               break;
            case UINT:
               assembler.loadLong(tempSlotsFull[0], resultSlot);
               assembler.zeroExtendInt(tempSlotsFull[0], argSlotsFull[0]);
               break;
            case USHORT:
               assembler.loadShort(tempSlotsFull[0], resultSlot);
               break;
            default:
               assembler.loadLong(tempSlotsFull[0], resultSlot);
            }
         } else {
            // Without the hook, small return kinds are widened directly in register 0, and other
            // kinds pass through unchanged.
            switch(returnType.getKind()) {
            case UCHAR:
               assembler.zeroExtendByte(tempSlotsFull[0], argSlotsFull[0]);
               break;
            case SCHAR:
               assembler.signExtendByte(tempSlotsFull[0], argSlotsFull[0]);
               break;
            case SSHORT:
               assembler.signExtendShort(tempSlotsFull[0], argSlotsFull[0]);
               break;
            case USHORT:
               assembler.zeroExtendShort(tempSlotsFull[0], argSlotsFull[0]);
               break;
            case SINT:
               assembler.signExtendInt(tempSlotsFull[0], argSlotsFull[0]);
               break;
            case UINT:
               assembler.zeroExtendInt(tempSlotsFull[0], argSlotsFull[0]);
            }
         }

         // The epilogue pairs with the prologue: the post-indexed +32 undoes the -32 adjustment of
         // register 31.
         Store framePop = new Store(Reg.w(31), Imm.of(32L));
         assembler.storePairPost(Reg.w(29), Reg.w(30), framePop);
         assembler.finish(null);
         // The finished code is registered under name, with a descriptor built from resultClass
         // and paramClasses.
         this.stubs.add(new StubEntry(name, Descriptors.of(resultClass, paramClasses), assembler));
      }
   }

   static {
      argSlots = new Reg[]{Reg.x(2), Reg.x(3), Reg.x(4), Reg.x(5), Reg.x(6), Reg.x(7)};
      tempSlots = new Reg[]{Reg.w(2), Reg.w(3), Reg.w(4), Reg.w(5), Reg.w(6), Reg.w(7)};
      argSlotsFull = new Reg[]{Reg.x(0), Reg.x(1), Reg.x(2), Reg.x(3), Reg.x(4), Reg.x(5), Reg.x(6), Reg.x(7)};
      tempSlotsFull = new Reg[]{Reg.w(0), Reg.w(1), Reg.w(2), Reg.w(3), Reg.w(4), Reg.w(5), Reg.w(6), Reg.w(7)};
   }
}
